/*
 * Same shape as GoodCarListVO: one data list of ItemSummaryVO, null until setData is called.
 */
package com.rennoria.enzo.data.entity;

import java.util.List;

public class ShopListVO {

    private List<ItemSummaryVO> data;

    public List<ItemSummaryVO> getData() {
        return data;
    }

    public void setData(List<ItemSummaryVO> data) {
        this.data = data;
    }
}
