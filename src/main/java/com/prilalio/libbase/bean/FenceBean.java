/*
 * A data holder for one fence with plain getters and setters and no logic. Radius and both
 * coordinates are strings, so callers must parse them before any arithmetic, and parsing fails on
 * empty or non-numeric text.
 */
package com.prilalio.libbase.bean;

/**
 * 电子围栏（GET Fence 列表项）。坐标为 WGS-84，以字符串保存。
 */
public class FenceBean {
    /**
     * Int fields default to 0 and string fields to null when they are absent.
     */
    private int fenceId;
    private String fenceName;
    private String alarmType;
    /**
     * The radius is kept as text, like the coordinates below.
     */
    private String radius;
    private String address;
    private String fenceLat;
    private String fenceLon;
    private int holdId;
    private int userId;
    /**
     * A numeric flag; its values are not interpreted in this class.
     */
    private int isRemove;

    public int getFenceId() {
        return fenceId;
    }

    public void setFenceId(int fenceId) {
        this.fenceId = fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFenceLat() {
        return fenceLat;
    }

    public void setFenceLat(String fenceLat) {
        this.fenceLat = fenceLat;
    }

    public String getFenceLon() {
        return fenceLon;
    }

    public void setFenceLon(String fenceLon) {
        this.fenceLon = fenceLon;
    }

    public int getHoldId() {
        return holdId;
    }

    public void setHoldId(int holdId) {
        this.holdId = holdId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsRemove() {
        return isRemove;
    }

    public void setIsRemove(int isRemove) {
        this.isRemove = isRemove;
    }

}
