package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.GoodCarListVO;

/**
 * The answer of the home page's recommended cars.
 */
public class GoodCarGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public GoodCarListVO data;

    public GoodCarListVO getData() {
        return data;
    }
}
