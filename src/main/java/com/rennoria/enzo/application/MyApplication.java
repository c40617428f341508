/*
 * Sets up process-wide services when the app starts and keeps app-wide state for the rest of the
 * code. onCreate first publishes the static instance, then starts the Alibaba SDK, which on
 * success registers the push channel and records cloudDeviceId. It configures the HTTP client,
 * starts TCAgent analytics, fires two async gateway requests, and clears saved search filters. A
 * successful token request fills the static OSS keys and client. The instance also tracks open
 * activities so they can be finished together, and holds the chosen city and a location flag in
 * memory.
 */
package com.rennoria.enzo.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.baidu.location.LocationClient;
import com.rennoria.enzo.R;
import com.rennoria.enzo.config.ApiConfig;
import com.rennoria.enzo.config.DefaultConfig;
import com.rennoria.enzo.data.bean.RegisterGsonBean;
import com.rennoria.enzo.data.bean.TokenGsonBean;
import com.rennoria.enzo.data.entity.CityBean;
import com.rennoria.enzo.data.entity.RegionInfo;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class MyApplication extends Application {

    private static final String TAG = "AliyunApp";
    /**
     * Holds each registered activity at most once; entries leave only through remove, so exit and
     * killActivity finish activities without emptying the list.
     */
    private ArrayList<Activity> activityArrayList = new ArrayList<>();
    /**
     * Null until onCreate runs; the static getters below return this field.
     */
    public static MyApplication applicationInstance;
    /**
     * Set only after SDK init succeeds and the push service exists; ApiConfig.getOsVersion
     * concatenates it, so requests sent earlier carry "null#" plus the model.
     */
    public static String cloudDeviceId;

    private CityBean mcityBean;
    private RegionInfo cityBean;
    private String cityName;


    //定位部分
    public LocationClient mLocationClient;
    public TextView mLocationResult;
    /**
     * Starts true and changes only through setGetLocation.
     */
    public boolean isGetLocation = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so static getters work for code that runs during the rest
        // of onCreate.
        applicationInstance = this;
        initOneSDK(this);
        // Must come before registerDevice and getToken, which both post through OkHttpUtils.
        OkHttpUtils.getInstance().init(new ApiConfig(this));
        TCAgent.LOG_ON = true;
        TCAgent.init(this,"D7B5F876B6A8024ADCBD53B3ECF43338","Android");
        // Analytics also receives crashes from uncaught exceptions.
        TCAgent.setReportUncaughtExceptions(true);
        // Both requests are asynchronous: onCreate returns before either answers, and their
        // responses may arrive in either order.
        registerDevice();
        getToken();
        initData();
    }
    
    private void initData(){
        // Seven filter keys are cleared on every process start, so search always begins with no
        // keyword, price or age filter.
        SharedPreferencesUtil.clearData(this, "SearchKeyWord");
        SharedPreferencesUtil.clearData(this, "startPrice");
        SharedPreferencesUtil.clearData(this, "endPrice");
        SharedPreferencesUtil.clearData(this, "pricedesc");
        SharedPreferencesUtil.clearData(this, "startAge");
        SharedPreferencesUtil.clearData(this, "endAge");
        SharedPreferencesUtil.clearData(this, "ageDesc");
        
    }
    
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    public static String screctKey;
    public static String accessKey;
    public static String securityToken;
    public static OSS oss;
    /**
     * Fetches temporary OSS credentials. oss stays null until this succeeds; after a failure or
     * error, the avatar upload builds it from the token it fetches for itself.
     */
    private void getToken(){
        JSONObject postObject = new JSONObject();
        // Posts an empty JSON body; the API name and method come from HTTP_REQUEST.GET_TOKEN.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), DefaultConfig.apiVersion, HTTP_REQUEST.GET_TOKEN.getApiMethod(), postObject, new ModelCallBack<TokenGsonBean>(){
            @Override
            public void onSuccess(TokenGsonBean t) {
                TokenGsonBean.GetTokenVO vo = t.getData();
                // A response without data leaves oss and the key fields unchanged.
                if (vo != null){
                    initOSSConfig(vo);
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Keeps the token's keys and builds the client from them, replacing oss each time it is called.
     * Timeouts are in milliseconds: 15 * 1000 = 15000.
     */
    public void initOSSConfig(TokenGsonBean.GetTokenVO vo){
        // These statics are overwritten on each call, so they always hold the latest token's
        // values.
        accessKey = vo.getAccessKeyId();
        screctKey = vo.getAccessKeySecret();
        securityToken = vo.getSecurityToken();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // The endpoint is a setting (R.string.oss_endpoint), on this machine in the test build.
        oss = new OSSClient(MyApplication.this.getApplicationContext(), getString(R.string.oss_endpoint), credentialProvider, conf);
    }

    private void registerDevice(){
        JSONObject postObject = new JSONObject();
        // Posts an empty body to the device-register API; every outcome is ignored.
        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.device.register", DefaultConfig.apiVersion, "POST", postObject, new ModelCallBack<RegisterGsonBean>(){
            @Override
            public void onSuccess(RegisterGsonBean t) {
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });


    }


    /**
     * 用于sdk初始化操作
     */
    private void initOneSDK(final Context applicationContext) {

        /**
         * 初始化SDK
         */
        AlibabaSDK.asyncInit(applicationContext, new InitResultCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "init onesdk success");

                // sdk初始化成功之后，再初始化推送通道
                initCloudChannel(applicationContext);
            }

            @Override
            public void onFailure(int code, String message) {
                // After a failure the push channel is never registered and cloudDeviceId stays
                // null.
                Log.e(TAG, "init onesdk failed : " + message);
            }
        });

    }

    /**
     * 初始化云推送通道
     */
    private void initCloudChannel(final Context applicationContext) {
        // 初始化阿里云推送通道
        CloudPushService pushService = AlibabaSDK.getService(CloudPushService.class);

        // getService can return null; cloudDeviceId then stays unset.
        if (pushService != null) {
            Log.d("DeviceId: ", pushService.getDeviceId());
            // The device id is read before register is called, without waiting for its callback.
            cloudDeviceId = pushService.getDeviceId();
            pushService.register(applicationContext, new CommonCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "init cloudchannel success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.d(TAG, "init cloudchannel failerr:"+errorCode +" - message:"+errorMessage);
                }
            });
        } else {
            Log.i(TAG,"CloudPushService is null");
        }
    }


    /**
     * activity栈管理
     */
    public void add(Activity activity) {
        // The contains check makes repeated adds of the same activity a no-op.
        if (!activityArrayList.contains(activity)) {
            activityArrayList.add(activity);// 把当前Activity添加到集合中
        }

    }

    /**
     * 删除activity
     */
    public void remove(Activity activity) {
        if (activityArrayList.contains(activity)) {
            activityArrayList.remove(activity);
        }
    }


    /**
     * 销毁所有的Activity
     */
    public void exit() {
        // Only asks each activity to finish; the list keeps its entries and the process keeps
        // running, unlike finishProgram.
        for (Activity activity : activityArrayList) {
            activity.finish();
        }
    }

    /**
     * 指定activity销毁
     */
    public void killActivity(Class classToKilled) {
        for (Activity activity : activityArrayList) {
            // Compares exact classes with equals, so instances of subclasses of classToKilled are
            // left open.
            if (classToKilled.equals(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /**
     * 单例模式中获取唯一的MyApplication实例
     */
    public static MyApplication getApplicationInstance() {
        return applicationInstance;
    }

    /**
     * The application as a Context, for toasts, resources and preferences.
     */
    public static Context getContext() {
        return applicationInstance;
    }

    /**
     * The chosen city's id as stored under CITY_ID, or null before one is chosen.
     */
    public String getCityId() {
        // Reads from preferences, so it survives restarts, unlike the in-memory cityBean and
        // cityName below; the key matches BaseConfig.CITY_ID.
        return SharedPreferencesUtil.getString(this, "CITY_ID", null);
    }

    public void setCityBean(RegionInfo cityBean){
        // Kept in memory only and lost when the process ends.
        this.cityBean =  cityBean;

    }

    public RegionInfo getCityBean(){
        return this.cityBean;
    }


    public void setCityName(String cityName){
        this.cityName =cityName;
    }

    public String getCityName(){
        return this.cityName;
    }

    /**
     * 结束程序
     */
    public void finishProgram(){
        for(Activity activity:activityArrayList){
            // Null entries are skipped before finishing.
            if(activity!=null){
                activity.finish();
            }
        }
        // Ends the process with status 0, discarding every static field here, including oss and
        // cloudDeviceId.
        System.exit(0);

    }



    public boolean isGetLocation() {
        return isGetLocation;
    }

    public void setGetLocation(boolean isGetLocation) {
        this.isGetLocation = isGetLocation;
    }
}
