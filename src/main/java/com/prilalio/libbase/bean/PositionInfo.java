/*
 * A position record that ORMLite stores in tb_positioninfo and that can also be passed between
 * components as a Parcelable. The writeToParcel method and the Parcel constructor must handle the
 * fields in the same order.
 */
package com.prilalio.libbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 位置信息：GPS 时间、经纬度、方向和速度。既是 ORMLite 表（被 SquareInfo 以外键引用），也可 Parcel 传递。
 */
@DatabaseTable(tableName = "tb_positioninfo")
public class PositionInfo implements Parcelable {
    /**
     * ORMLite fills this id on insert. It is an Integer, so it is null until the row is stored.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    //gps时间
    @DatabaseField
    private String gpstime;
    //纬度
    @DatabaseField
    private double lat;
    //经度
    @DatabaseField
    private double lng;
    //方向
    @DatabaseField
    private int direct;
    //速度
    @DatabaseField
    private int speed;

    /**
     * ORMLite needs a no-argument constructor to build objects from rows.
     */
    public PositionInfo() {
    }

    /**
     * This leaves direct and speed at 0 and id null.
     */
    public PositionInfo(String gpstime, double lat, double lng) {
        this.gpstime = gpstime;
        this.lat = lat;
        this.lng = lng;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGpstime() {
        return gpstime;
    }

    public void setGpstime(String gpstime) {
        this.gpstime = gpstime;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null Integer, which writeInt could not, so unsaved objects can
        // still be parcelled.
        dest.writeValue(this.id);
        dest.writeString(this.gpstime);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.direct);
        dest.writeInt(this.speed);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Reordering one side without
     * the other shifts every value that follows.
     */
    protected PositionInfo(Parcel in) {
        // readValue needs a class loader to rebuild the boxed Integer, and null comes back as
        // null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.gpstime = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.direct = in.readInt();
        this.speed = in.readInt();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances.
     */
    public static final Creator<PositionInfo> CREATOR = new Creator<PositionInfo>() {
        @Override
        public PositionInfo createFromParcel(Parcel source) {
            return new PositionInfo(source);
        }

        @Override
        public PositionInfo[] newArray(int size) {
            return new PositionInfo[size];
        }
    };
}
