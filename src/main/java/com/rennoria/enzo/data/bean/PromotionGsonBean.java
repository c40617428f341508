/*
 * Envelope with an int success flag, 0 until set, and a PromotionVO payload.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.PromotionVO;

public class PromotionGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public PromotionVO data;

}
