package com.rennoria.enzo.data.entity;

/**
 * One message of a MsgGsonBean: the latest notice of one notice group (groupId 1 system notices,
 * 2 promotions), when it was sent (epoch milliseconds), its title and text, and how many notices
 * of the group the user has not read yet.
 */
public class MsgVO {

    private int groupId;
    private long sendTime;
    private String title;
    private String content;
    private int unreadCount;

    public int getGroupId() {
        return groupId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
