/*
 * Envelope with an AppointListVO payload; only errorCode and data have accessors, so success and
 * errorMessage are read through their public fields.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.AppointListVO;

public class MyAppointGsonBean {
    public String success;

    public String errorCode;

    public String errorMessage;

    public AppointListVO data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public AppointListVO getData() {
        return data;
    }

    public void setData(AppointListVO data) {
        this.data = data;
    }
}
