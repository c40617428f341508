/*
 * Wraps a list of ItemSummaryVO in one data field; getData returns null until setData is called.
 */
package com.rennoria.enzo.data.entity;

import java.util.List;

public class GoodCarListVO {

    private List<ItemSummaryVO> data;

    public List<ItemSummaryVO> getData() {
        return data;
    }

    public void setData(List<ItemSummaryVO> data) {
        this.data = data;
    }
}
