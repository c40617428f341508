package com.rennoria.enzo.data.bean;

/**
 * An answer whose data is a plain value read as text, e.g. "true" when a subscription was saved or
 * deleted; errorCode "1005" means not logged in.
 */
public class CommonGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public String data;

    public int getSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getData() {
        return data;
    }
}
