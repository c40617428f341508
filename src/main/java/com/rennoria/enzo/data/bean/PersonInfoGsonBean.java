/*
 * Envelope with String status fields and a single PersonInfo payload.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.PersonInfo;

public class PersonInfoGsonBean {

    public String success;

    public String errorCode;

    public String errorMessage;

    public PersonInfo data;

}
