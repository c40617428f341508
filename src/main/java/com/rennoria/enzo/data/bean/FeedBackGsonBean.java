package com.rennoria.enzo.data.bean;

/**
 * The answer of sending feedback or an appointment review; success is 1 when it was saved.
 */
public class FeedBackGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public int getSuccess() {
        return success;
    }
}
