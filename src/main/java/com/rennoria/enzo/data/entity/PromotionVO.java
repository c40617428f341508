/*
 * Wraps a list of PromotionListVO in one data field; getData returns null until setData is called.
 */
package com.rennoria.enzo.data.entity;

import java.util.List;

public class PromotionVO {


    private List<PromotionListVO> data;

    public List<PromotionListVO> getData() {
        return data;
    }

    public void setData(List<PromotionListVO> data) {
        this.data = data;
    }
}
