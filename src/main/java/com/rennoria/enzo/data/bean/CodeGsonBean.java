package com.rennoria.enzo.data.bean;

/**
 * The answer of a request without payload (sending a verify code, saving the avatar); success is 1
 * when it was done.
 */
public class CodeGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public int getSuccess() {
        return success;
    }
}
