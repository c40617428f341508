/*
 * Only data has a getter here; the flag and error fields are read directly. GetTokenVO exposes its
 * credentials read-only, with getters and no setters.
 */
package com.rennoria.enzo.data.bean;

/**
 * The answer of sts.token: temporary OSS credentials.
 */
public class TokenGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public GetTokenVO data;

    public GetTokenVO getData() {
        return data;
    }

    /**
     * The three values belong together: temporary credentials need the key id, the secret and the
     * security token all at once.
     */
    public static class GetTokenVO {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
