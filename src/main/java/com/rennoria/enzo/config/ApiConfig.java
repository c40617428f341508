/*
 * Supplies OkHttpUtils with per-request settings: environment, gateway URL, user agent, network
 * state, device and app identifiers, login token and app key. The release flag is read once in the
 * constructor.
 */
package com.rennoria.enzo.config;

import android.content.Context;
import android.util.Log;

import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.NetUtils;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.cymelio.cgtzhttp.config.BaseApiConfig;

public class ApiConfig extends BaseApiConfig {

    private boolean isOnline;
    private Context mContext;

    public ApiConfig(Context context) {
        // Captured once, so every method sees the same environment for this object's lifetime.
        isOnline = BaseConfig.isOnline();
        mContext = context;
    }

    @Override
    public boolean isDebug() {
        // Returns true only for non-release builds.
        return !isOnline;
    }

    @Override
    public String getUserAgent() {
        // For example, Android version 9 yields "Android#9".
        Log.d("http", "Android#" + DeviceInfo.getAndroidVersion());
        return "Android#" + DeviceInfo.getAndroidVersion();
    }

    @Override
    public String getUrl() {
        // Non-release builds go to the test gateway over plain HTTP, set in the string resource.
        return !isOnline ? mContext.getString(R.string.test_gateway_url) : "https://gw.service.example/api/gateway";
    }

    @Override
    public int getNetStatus() {
        Log.d("网络状态",String.valueOf((NetUtils.getNetworkState(mContext))));
        return NetUtils.getNetworkState(mContext);
    }

    @Override
    public String getOsVersion() {
        LogUtil.d("uuid" + MyApplication.cloudDeviceId + "#" + DeviceInfo.getMODEL());
        // The push device id and model joined by "#", e.g. "abc" and "X1" give "abc#X1"; before
        // the device id is set the first part is "null".
        return MyApplication.cloudDeviceId + "#" + DeviceInfo.getMODEL();
    }

    @Override
    public String getAppVersion() {
        LogUtil.d("app版本号"+DeviceInfo.getVersionName(mContext));
        return DeviceInfo.getVersionName(mContext);
    }

    @Override
    public String getToken() {
        // The login flag defaults to false, so with no saved state the token is "".
        boolean isLogin = (boolean) SharedPreferencesUtil.getData(mContext, BaseConfig.IS_LOGIN, false);
        String token = SharedPreferencesUtil.getString(mContext, BaseConfig.TOKEN, "");
        // A saved token is withheld unless the login flag is set.
        if (!isLogin) {
            token = "";
        }
        return token;
    }

    @Override
    public String getAppKey() {
        // Fixed to the application package name.
        return "com.rennoria.enzo";
    }
}
