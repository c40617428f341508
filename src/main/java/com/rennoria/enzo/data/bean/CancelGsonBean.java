package com.rennoria.enzo.data.bean;

/**
 * The answer of removing a car or store from the favourites; data is true when it was removed.
 */
public class CancelGsonBean {

    public int success;

    public int errorCode;

    public String errorMessage;

    public boolean data;

    public int getSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isData() {
        return data;
    }
}
