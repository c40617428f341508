/*
 * Carries a user's phone number and avatar; only the phone number has a setter.
 */
package com.rennoria.enzo.data.entity;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoBean implements Serializable {

    private String phoneNum;

    private String avatar;

    /**
     * Prints only the phone number; the avatar is left out of the string.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "phoneNum='" + phoneNum + '\'' +
                '}';
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAvatar() {
        return avatar;
    }
}
