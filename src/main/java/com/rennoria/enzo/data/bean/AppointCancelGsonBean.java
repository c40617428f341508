package com.rennoria.enzo.data.bean;

/**
 * The answer of cancelling an appointment; success is 1 when it was done.
 */
public class AppointCancelGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public int getSuccess() {
        return success;
    }
}
