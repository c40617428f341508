/*
 * Envelope with String status fields and a LoginInfoBean payload.
 */
package com.rennoria.enzo.data.bean;

public class LoginGsonBean {

    public String success;

    public String errorCode;

    public String errorMessage;

    public LoginInfoBean data;

    @Override
    public String toString() {
        // Quotes the three strings but not data, which prints through its own toString; a null
        // string still shows inside the quotes, so a null success gives success='null'.
        return "LoginGsonBean{" +
                "success='" + success + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", data=" + data +
                '}';
    }
}
