/*
 * Carries one image event entry across Android components: ids, coordinates, speed, direction,
 * time strings and image, thumbnail and video URLs, plus a selected flag for UI state. Getters and
 * setters give mutable access, and the Parcelable methods copy twelve of the thirteen fields
 * through a Parcel.
 */
package com.prilalio.cartools.personpage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgListBean implements Parcelable {
    private int EventID;
    private int ObjectID;
    private double Lng;
    private double Lat;
    private int Speed;
    private int Direct;
    private String CreateTime;
    private String GPSTime;
    private String KeyImageUrl;
    private String KeyThumUrl;
    private String KeyVideoUrl;
    private String EventType;
    /**
     * Not written to the Parcel, so a copy rebuilt through CREATOR always starts with selected
     * false.
     */
    private boolean selected;

    /**
     * Leaves every field at its default: zeros, false and null strings.
     */
    public ImgListBean() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getEventID() {
        return EventID;
    }

    public void setEventID(int EventID) {
        this.EventID = EventID;
    }

    public int getObjectID() {
        return ObjectID;
    }

    public void setObjectID(int ObjectID) {
        this.ObjectID = ObjectID;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int Speed) {
        this.Speed = Speed;
    }

    public int getDirect() {
        return Direct;
    }

    public void setDirect(int Direct) {
        this.Direct = Direct;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getGPSTime() {
        return GPSTime;
    }

    public void setGPSTime(String GPSTime) {
        this.GPSTime = GPSTime;
    }
    public String getKeyImageUrl() {
        return KeyImageUrl;
    }

    public void setKeyImageUrl(String KeyImageUrl) {
        this.KeyImageUrl = KeyImageUrl;
    }
    public String getKeyThumUrl() {
        return KeyThumUrl;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public void setKeyThumUrl(String keyThumUrl) {
        KeyThumUrl = keyThumUrl;
    }

    public String getKeyVideoUrl() {
        return KeyVideoUrl;
    }

    public void setKeyVideoUrl(String keyVideoUrl) {
        KeyVideoUrl = keyVideoUrl;
    }



    /**
     * Reads fields in exactly the order writeToParcel writes them: two ints, two doubles, two
     * ints, then six strings; adding a field means adding it at the same position in both methods,
     * or every later value shifts.
     */
    protected ImgListBean(Parcel in) {
        EventID = in.readInt();
        ObjectID = in.readInt();
        Lng = in.readDouble();
        Lat = in.readDouble();
        Speed = in.readInt();
        Direct = in.readInt();
        CreateTime = in.readString();
        GPSTime = in.readString();
        KeyImageUrl = in.readString();
        KeyThumUrl = in.readString();
        KeyVideoUrl = in.readString();
        EventType = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances and arrays of this
     * type from a Parcel.
     */
    public static final Creator<ImgListBean> CREATOR = new Creator<ImgListBean>() {
        @Override
        public ImgListBean createFromParcel(Parcel source) {
            return new ImgListBean(source);
        }

        @Override
        public ImgListBean[] newArray(int size) {
            return new ImgListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.EventID);
        dest.writeInt(this.ObjectID);
        dest.writeDouble(this.Lng);
        dest.writeDouble(this.Lat);
        dest.writeInt(this.Speed);
        dest.writeInt(this.Direct);
        dest.writeString(this.CreateTime);
        dest.writeString(this.GPSTime);
        dest.writeString(this.KeyImageUrl);
        dest.writeString(this.KeyThumUrl);
        dest.writeString(this.KeyVideoUrl);
        dest.writeString(this.EventType);
    }
}
