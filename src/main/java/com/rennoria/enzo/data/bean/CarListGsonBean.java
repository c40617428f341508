package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.CarListVO;

/**
 * The answer of a paged car list (a store's cars, search results, recommendations).
 */
public class CarListGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public CarListVO data;

    public int getSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public CarListVO getData() {
        return data;
    }
}
