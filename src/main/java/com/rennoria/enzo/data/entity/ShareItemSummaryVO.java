package com.rennoria.enzo.data.entity;

/**
 * What a share of a car, store or page shows: title, text, picture and the link it opens.
 */
public class ShareItemSummaryVO {

    private String shareTitle;
    private String shareContent;
    private String shareSummaryPictureUrl;
    private String shareRedirectUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareSummaryPictureUrl() {
        return shareSummaryPictureUrl;
    }

    public String getShareRedirectUrl() {
        return shareRedirectUrl;
    }
}
