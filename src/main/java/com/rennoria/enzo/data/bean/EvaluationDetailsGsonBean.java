/*
 * Holds the reply to a car valuation: a numeric success flag, a text error code and message, and
 * the valuation details in data.
 */
package com.rennoria.enzo.data.bean;

import com.rennoria.enzo.data.entity.EvaluationDetailsVO;

/**
 * The answer of a car valuation.
 */
public class EvaluationDetailsGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public EvaluationDetailsVO data;

    public int getSuccess() {
        return success;
    }

    public EvaluationDetailsVO getData() {
        return data;
    }
}
