package com.rennoria.enzo.data.bean;

/**
 * The answer of adding a car or store to the favourites; errorCode 1005 means not logged in.
 */
public class CollectGsonBean {

    public int success;

    public int errorCode;

    public String errorMessage;

    public int getSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
