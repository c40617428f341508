/*
 * Envelope with an int success flag and a List of MsgVO as payload, all public.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.MsgVO;

import java.util.List;

public class MsgGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public List<MsgVO> data;


}
