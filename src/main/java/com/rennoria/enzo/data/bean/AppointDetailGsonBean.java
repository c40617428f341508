/*
 * Public-field holder pairing three status strings with a single AppointDetailsVO payload.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.AppointDetailsVO;

public class AppointDetailGsonBean {

    public String success;

    public String errorCode;

    public String errorMessage;

    public AppointDetailsVO data;
}
