/*
 * Event record that can be passed between Android components as a Parcelable. It holds the event
 * time, a type code, an id, thumbnail and video URLs and paths, a PositionInfo, counters, a file
 * name, an address and a loved flag. The Parcel constructor and writeToParcel must keep the same
 * field order, and CREATOR connects them for Android's unparceling.
 */
package com.prilalio.cartools.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalio.libbase.bean.PositionInfo;

/**
 * 碰撞事件信息
 */

public class EventInfo implements Parcelable {

    /**
     * Type codes 0 to 7 are consecutive, and EVENT_TYPE_ZHUAPAI is 103, outside that run. Nothing
     * in this class checks event_type against these codes.
     */
    public static final int EVENT_TYPE_ALL = 0;
    public static final int EVENT_TYPE_START = 1;
    public static final int EVENT_TYPE_STOP = 2;
    public static final int EVENT_TYPE_BRAKE = 3;
    public static final int EVENT_TYPE_LOCK = 4;
    public static final int EVENT_TYPE_SPEED_FAST = 5;
    public static final int EVENT_TYPE_SPEED_SLOW = 6;
    public static final int EVENT_TYPE_NORMAL = 7;
    public static final int EVENT_TYPE_ZHUAPAI = 103;


    private String event_time;
    private int event_type;
    private int eventid;
    private String key_thum_url;
    private String key_video_path;
    private String key_video_url;
    private String ori_video_path;
    private PositionInfo pos;

    /**
     * Neither public constructor sets these; they stay 0 or null until a setter runs or a Parcel
     * supplies them.
     */
    private int size;
    private int currentsize;
    private int status;
    private String filename;
    private String address;
    private int isLoved;
    /**
     *
     * @param event_time 碰撞事件发生时间
     * @param event_type 碰撞事件类型
     * @param key_thum_url 关键帧缩略图的URL
     * @param key_video_url 关键帧视频的URL
     * @param pos 事件的位置信息
     */
    public EventInfo(String event_time, int event_type, String key_thum_url, String key_video_url, PositionInfo pos) {
        // Fields that are not passed in, such as eventid, the paths, filename and isLoved, keep
        // their defaults of 0 or null.
        this.event_time = event_time;
        this.event_type = event_type;
        this.key_thum_url = key_thum_url;
        this.key_video_url = key_video_url;
        this.pos = pos;
    }
    /**
     * Leaves every field at its default so that setters can fill it in afterwards.
     */
    public EventInfo(){

    }


    /**
     * Reads the fields in exactly the order that writeToParcel writes them. Adding, removing or
     * reordering a field in only one of the two places shifts every later read.
     */
    protected EventInfo(Parcel in) {
        event_time = in.readString();
        event_type = in.readInt();
        eventid = in.readInt();
        key_thum_url = in.readString();
        key_video_path = in.readString();
        key_video_url = in.readString();
        ori_video_path = in.readString();
        // Passing PositionInfo's class loader lets the nested Parcelable be rebuilt; if null was
        // written, pos comes back as null.
        pos = in.readParcelable(PositionInfo.class.getClassLoader());
        size = in.readInt();
        currentsize = in.readInt();
        status = in.readInt();
        filename = in.readString();
        address = in.readString();
        isLoved = in.readInt();
    }

    /**
     * Android looks up this static field to recreate objects; newArray only allocates an array
     * filled with nulls.
     */
    public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
        @Override
        public EventInfo createFromParcel(Parcel in) {
            return new EventInfo(in);
        }

        @Override
        public EventInfo[] newArray(int size) {
            return new EventInfo[size];
        }
    };

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public String getKey_thum_url() {
        return key_thum_url;
    }

    public void setKey_thum_url(String key_thum_url) {
        this.key_thum_url = key_thum_url;
    }

    public String getKey_video_url() {
        return key_video_url;
    }

    public void setKey_video_url(String key_video_url) {
        this.key_video_url = key_video_url;
    }

    public String getKey_video_path() {
        return key_video_path;
    }

    public void setKey_video_path(String key_video_path) {
        this.key_video_path = key_video_path;
    }

    public String getOri_video_path() {
        return ori_video_path;
    }

    public void setOri_video_path(String ori_video_path) {
        this.ori_video_path = ori_video_path;
    }

    public PositionInfo getPos() {
        return pos;
    }

    public void setPos(PositionInfo pos) {
        this.pos = pos;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrentsize() {
        return currentsize;
    }

    public void setCurrentsize(int currentsize) {
        this.currentsize = currentsize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsLoved() {
        return isLoved;
    }

    public void setIsLoved(int isLoved) {
        this.isLoved = isLoved;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(event_time);
        dest.writeInt(event_type);
        dest.writeInt(eventid);
        dest.writeString(key_thum_url);
        dest.writeString(key_video_path);
        dest.writeString(key_video_url);
        dest.writeString(ori_video_path);
        // The flags are passed unchanged to the nested PositionInfo.
        dest.writeParcelable(pos, flags);
        dest.writeInt(size);
        dest.writeInt(currentsize);
        dest.writeInt(status);
        dest.writeString(filename);
        dest.writeString(address);
        dest.writeInt(isLoved);
    }

    @Override
    public String toString() {
        // The string leaves out filename, address and isLoved, so log output shows only the first
        // eleven fields.
        return "EventInfo{" +
                "event_time='" + event_time + '\'' +
                ", event_type=" + event_type +
                ", eventid=" + eventid +
                ", key_thum_url='" + key_thum_url + '\'' +
                ", key_video_path='" + key_video_path + '\'' +
                ", key_video_url='" + key_video_url + '\'' +
                ", ori_video_path='" + ori_video_path + '\'' +
                ", pos=" + pos +
                ", size=" + size +
                ", currentsize=" + currentsize +
                ", status=" + status +
                '}';
    }
}
