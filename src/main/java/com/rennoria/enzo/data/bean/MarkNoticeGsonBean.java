package com.rennoria.enzo.data.bean;

/**
 * The answer of marking notices as read; nothing of it is used.
 */
public class MarkNoticeGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;
}
