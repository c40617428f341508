package com.rennoria.enzo.data.entity;

/**
 * The answer of users.edit (a profile change); success is 1 when it was saved.
 */
public class EditInfoGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public int getSuccess() {
        return success;
    }
}
