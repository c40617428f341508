package com.rennoria.enzo.data.bean;

/**
 * The answer of looking up a city by name: data is the city's id.
 */
public class CityIdGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public String data;

    public int getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
