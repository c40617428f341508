package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.UserInfoBean;

/**
 * What a login answers: the session token, how many days it stays valid, and the user's info.
 */
public class LoginInfoBean {

    private int days;
    private String token;
    private UserInfoBean userInfo;

    public int getDays() {
        return days;
    }

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
