package com.rennoria.enzo.data.bean;

import java.util.List;

/**
 * The answer of the user's subscription list; errorCode 1005 means not logged in.
 */
public class SubscribeListGsonBean {

    public int success;

    public int errorCode;

    public String errorMessage;

    public List<SubscribeBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
