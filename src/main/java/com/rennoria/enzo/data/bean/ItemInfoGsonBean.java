/*
 * Envelope with String status fields and a single ItemInfoVO payload, all public.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.ItemInfoVO;

public class ItemInfoGsonBean {

    public String success;

    public String errorCode;

    public String errorMessage;

    public ItemInfoVO data;

}
