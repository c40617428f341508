package com.rennoria.enzo.data.entity;

/**
 * One notice or promotion of a PromotionVO page: when it was sent (epoch milliseconds), its title,
 * text and picture, and what tapping it does (operationType 3 opens operationTarget, a page URL).
 */
public class PromotionListVO {

    private long sendTime;
    private String title;
    private String content;
    private String picUrl;
    private int operationType;
    private String operationTarget;

    public long getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getOperationTarget() {
        return operationTarget;
    }
}
