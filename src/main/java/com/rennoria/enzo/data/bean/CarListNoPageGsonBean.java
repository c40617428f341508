package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.ItemInfoVO;

import java.util.List;

/**
 * An answer holding a whole list of cars at once, without paging (the contrast list).
 */
public class CarListNoPageGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public List<ItemInfoVO> data;

    public String getErrorMessage() {
        return errorMessage;
    }
}
