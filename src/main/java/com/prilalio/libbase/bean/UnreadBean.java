/*
 * Holds one entry of the unread-message list: the count of unread messages for a single message
 * type, filled through plain setters or by field-name JSON mapping.
 */
package com.prilalio.libbase.bean;

/**
 * 未读消息数（GET Unread 列表项）。messageType：1 活动，2 服务，3 系统，4 车辆。
 */
public class UnreadBean {
    private int unread;
    private int messageType;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

}
