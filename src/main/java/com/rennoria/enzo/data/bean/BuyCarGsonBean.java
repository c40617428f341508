package com.rennoria.enzo.data.bean;

/**
 * The answer of the buy-car search: one page of cars.
 */
public class BuyCarGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public CarListVo data;

    public int getSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
