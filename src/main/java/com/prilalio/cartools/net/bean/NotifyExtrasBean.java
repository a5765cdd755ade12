/*
 * Holds a set of notification extras: type values, event, alarm and record ids, a label type, an
 * H5 URL, an object id and a nested holder for an iOS sound name. Every field is stored and
 * returned as given, and toString lists all of them.
 */
package com.prilalio.cartools.net.bean;

public class NotifyExtrasBean {

    private IosBean ios;

    private int msg_type;

    private String eventid;

    /**
     * The int fields and alarmid default to 0, so a stored 0 cannot be told apart from a value
     * that was never set.
     */
    private long alarmid;
    /**
     * 警情详情唯一标识
     */
    private String recId;

    private int messageType;

    private int lableType;

    private String h5Url;

    private String objectid;

    public IosBean getIos() {
        return ios;
    }

    public void setIos(IosBean ios) {
        this.ios = ios;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public long getAlarmid() {
        return alarmid;
    }

    public void setAlarmid(long alarmid) {
        this.alarmid = alarmid;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getLableType() {
        return lableType;
    }

    public void setLableType(int lableType) {
        this.lableType = lableType;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    /**
     * Static nested, so it can be created without a NotifyExtrasBean; it holds only the sound
     * string.
     */
    public static class IosBean {
        private String sound;

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }
    }

    /**
     * IosBean does not override toString, so the ios part prints Object's class-name-and-hash
     * form, or null when no IosBean is set.
     */
    @Override
    public String toString() {
        return "NotifyExtrasBean{" +
                "ios=" + ios +
                ", msg_type=" + msg_type +
                ", eventid='" + eventid + '\'' +
                ", alarmid=" + alarmid +
                ", recId='" + recId + '\'' +
                ", messageType=" + messageType +
                ", lableType=" + lableType +
                ", h5Url='" + h5Url + '\'' +
                ", objectid='" + objectid + '\'' +
                '}';
    }
}
