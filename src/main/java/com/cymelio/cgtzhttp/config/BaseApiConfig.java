package com.cymelio.cgtzhttp.config;

/**
 * Every getter is abstract with no default, so each subclass must supply all values, including the
 * network status integer and the debug flag.
 */
public abstract class BaseApiConfig {

    /**
     * 获取基地址
     *
     * @return
     */
    public abstract String getUrl();

    /**
     * x-auth-token
     *
     * @return
     */
    public abstract String getToken();

    /**
     * 获取appKey
     *
     * @return
     */
    public abstract String getAppKey();

    /**
     * 获取app的版本号码
     *
     * @return
     */
    public abstract String getAppVersion();

    /**
     * 获取os的版本号码
     *
     * @return
     */
    public abstract String getOsVersion();

    /**
     * 网络类型
     * @return
     */
    public abstract int getNetStatus();

    /**
     * 获取userAgent
     *
     * @return
     */
    public abstract String getUserAgent();

    /**
     * debug模式
     * @return
     */
    public abstract boolean isDebug();
}
