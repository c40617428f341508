/*
 * Wraps a list of AppointSummaryVO; getData returns the stored list itself, and toString prints it
 * through the list's own toString.
 */
package com.rennoria.enzo.data.entity;

import java.util.List;

public class AppointListVO {
    private List<AppointSummaryVO> data;

    @Override
    public String toString() {
        return "AppointListVO{" +
                "data=" + data +
                '}';
    }

    public List<AppointSummaryVO> getData() {
        return data;
    }

    public void setData(List<AppointSummaryVO> data) {
        this.data = data;
    }
}
