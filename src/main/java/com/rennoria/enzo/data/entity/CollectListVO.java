/*
 * Wraps a list of CollectVO; getData returns the stored list itself, which is null until set.
 */
package com.rennoria.enzo.data.entity;

import java.util.List;

public class CollectListVO {
    private List<CollectVO> data;

    public List<CollectVO> getData() {
        return data;
    }

    public void setData(List<CollectVO> data) {
        this.data = data;
    }
}
