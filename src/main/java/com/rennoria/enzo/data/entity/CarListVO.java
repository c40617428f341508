package com.rennoria.enzo.data.entity;

import java.util.List;

/**
 * One page of cars, the total number found, and how many a recommendation block shows at first.
 */
public class CarListVO {

    private int totalNum;
    private int defaultShowNum;
    private List<ItemInfoVO> data;

    public int getTotalNum() {
        return totalNum;
    }

    public int getDefaultShowNum() {
        return defaultShowNum;
    }

    public List<ItemInfoVO> getData() {
        return data;
    }
}
