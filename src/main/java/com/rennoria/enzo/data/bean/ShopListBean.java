/*
 * Holds the reply to a shop's car list: a success flag, a text error code and message, and the
 * list in data.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.ShopListVO;

/**
 * The answer of a shop's car list.
 */
public class ShopListBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public ShopListVO data;

    public int getSuccess() {
        return success;
    }

    public ShopListVO getData() {
        return data;
    }
}
