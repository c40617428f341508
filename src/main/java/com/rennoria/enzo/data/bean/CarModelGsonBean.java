package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.CarModelVO;

import java.util.List;

/**
 * The answer of the valuation model list: the models of one series.
 */
public class CarModelGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public List<CarModelVO> data;

    public int getSuccess() {
        return success;
    }

    public List<CarModelVO> getData() {
        return data;
    }
}
