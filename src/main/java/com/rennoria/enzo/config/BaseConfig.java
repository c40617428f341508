/*
 * Holds the release-build check, the keys used for preferences and intent extras across the app,
 * and a helper that hides the soft keyboard.
 */
package com.rennoria.enzo.config;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rennoria.enzo.BuildConfig;

public class BaseConfig {

    private static final String BUILDTYPE_RELEASE ="release" ;
    /**
     * 判断是否是releas版或者测试版
     */
    public static final boolean IS_ONLINE = BuildConfig.BUILD_TYPE.equals(BUILDTYPE_RELEASE);

    public static boolean isOnline(){
        return IS_ONLINE;
    }

    /**
     * global Config
     */
    public static final String TOKEN = "TOKEN";
    /**
     * ApiConfig.getToken sends TOKEN only while this flag is true.
     */
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String USER_PHONE = "USER_PHONE";
    public static final String CITY_NAME = "CITY_NAME";
    /**
     * MyApplication.getCityId reads the same key through its own literal.
     */
    public static final String CITY_ID = "CITY_ID";
    public static final String PROMOTION_LAST_NOTICE_TIME = "PROMOTION_LAST_NOTICE_TIME";//最后一次推送通知时间

    public static final String HEAD_PIC = "HEAD_PIC";


    /**重预约*/
    public static final String RE_APPOINT = "RE_APPOINT";
    public static final String APPOINTMENT_ID = "APPOINTMENT_ID";

    public static final String INTENT_KEY_HTML_URL = "INTENT_KEY_HTML_URL";
    public static final String INTENT_KEY_HTML_TITLE = "INTENT_KEY_HTML_TITLE";

    //剩余code码
    public static final String CODE_DAYS="CODE_DAYS";


    //首页城市选择
    public static final String CHOOSE_CITY = "CHOOSE_CITY";
    public static final String ACTION_NAME = "HOME_ACITICITY_GET_LOACTION";//获取位置的成功回调的标记

    //GPS权限
    public static final String GPS_GRANTED="GPS_GRANTED";

    //搜索页面接标记位
    public static final String GOTO_SEARCH ="GOTO_SEARCH";

    public static final String ITEM_ID="ITEM_ID" ;
    /**
     * 隐藏软键盘
     *
     * @param v View
     * @return true 隐藏 ， false 没有隐藏
     */
    public static boolean hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the application window token, so any view attached to the window can hide the
        // keyboard; flag 0 means no extra hide conditions.
        return imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    //高级搜索提交字段
    public static final String SEARCH_PARAM="SEARCH_PARAM";
    /**
     * These keys differ from the lowercase ones MyApplication.initData clears on startup.
     */
    public static final String START_PRICE="START_PRICE";
    public static final String END_PRICE="END_PRICE";
    public static final String PRICE_DESC="PRICE_DESC";
    public static final String CURRENT_DATE="CURRENT_DATE";

}
