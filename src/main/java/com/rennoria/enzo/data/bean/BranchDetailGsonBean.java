/*
 * Holds the reply to a store-details request: a numeric success flag, a text error code and
 * message, and the store itself in data.
 */
package com.rennoria.enzo.data.bean;

/**
 * The answer of a store's details.
 */
public class BranchDetailGsonBean {

    public int success;

    public String errorCode;

    public String errorMessage;

    public BranchDetailBean data;

    public int getSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public BranchDetailBean getData() {
        return data;
    }
}
