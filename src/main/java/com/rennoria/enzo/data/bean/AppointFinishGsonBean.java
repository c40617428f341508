package com.rennoria.enzo.data.bean;

/**
 * The answer of marking an appointment as viewed (finished); success is 1 when it was done.
 */
public class AppointFinishGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public int getSuccess() {
        return success;
    }
}
