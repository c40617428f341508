/*
 * Wraps only a list of ItemSummaryVO, with no status fields; the list is reachable both through
 * the public field and through its getter and setter.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.ItemSummaryVO;

import java.util.List;

public class CarListVo {
    public List<ItemSummaryVO> data;

    public List<ItemSummaryVO> getData() {
        return data;
    }

    public void setData(List<ItemSummaryVO> data) {
        this.data = data;
    }
}
