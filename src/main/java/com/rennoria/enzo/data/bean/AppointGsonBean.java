/*
 * Public-field envelope whose payload is a boxed Boolean, which stays null until set.
 */
package com.rennoria.enzo.data.bean;

public class AppointGsonBean {

    public String success;

    public Boolean data;

    public String errorCode;

    public String errorMessage;
}
