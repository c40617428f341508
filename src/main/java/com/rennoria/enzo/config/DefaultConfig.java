/*
 * Static settings; apiVersion is sent with each gateway request MyApplication posts.
 */
package com.rennoria.enzo.config;

public class DefaultConfig {

    public static String ossBUCKET;
    public static String screctKey;
    public static String accessKey;
    public static final String apiVersion = "2";

    public static final  String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";

}
