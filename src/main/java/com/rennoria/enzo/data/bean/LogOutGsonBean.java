/*
 * Carries only an int success flag and the error pair, with no payload field.
 */
package com.rennoria.enzo.data.bean;

/*
 *@function 退出登录
 */
public class LogOutGsonBean {
    public int success;

    public String errorCode;

    public String errorMessage;

}
