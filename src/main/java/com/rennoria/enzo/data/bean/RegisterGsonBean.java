/*
 * Envelope with an int success flag and a boxed Boolean payload that may be null.
 */
package com.rennoria.enzo.data.bean;

public class RegisterGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public Boolean data;
}
