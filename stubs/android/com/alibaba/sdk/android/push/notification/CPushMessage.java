package com.alibaba.sdk.android.push.notification;

/**
 * Stand-in for Alibaba push's message (the push SDK is not served by any registry).
 */
public class CPushMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
