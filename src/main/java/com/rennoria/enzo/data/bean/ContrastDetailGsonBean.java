package com.rennoria.enzo.data.bean;

/**
 * The answer of the car comparison.
 */
public class ContrastDetailGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public ContrastDetailBean data;

    public String getErrorMessage() {
        return errorMessage;
    }
}
