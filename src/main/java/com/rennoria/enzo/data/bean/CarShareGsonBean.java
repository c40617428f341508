/*
 * Envelope carrying one ShareItemSummaryVO; data is public and also has a getter and setter, and
 * both routes reach the same field.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.ShareItemSummaryVO;

public class CarShareGsonBean {
    public String success;

    public String errorCode;

    public String errorMessage;

    public ShareItemSummaryVO data;

    public ShareItemSummaryVO getData() {
        return data;
    }

    public void setData(ShareItemSummaryVO data) {
        this.data = data;
    }

}
