package com.rennoria.enzo.data.bean;

/**
 * The answer of a store search or the favourite stores; errorCode 1005 means not logged in.
 */
public class BranchListGsonBean {

    public int success;

    public int errorCode;

    public String errorMessage;

    public BranchListVo data;

    public int getSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public BranchListVo getData() {
        return data;
    }
}
