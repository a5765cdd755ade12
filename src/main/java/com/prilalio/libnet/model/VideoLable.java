/*
 * Data holder for one recording label: where it started as latitude and longitude, its type and
 * subtype codes, a text description and a start time; only getters and setters.
 */
package com.prilalio.libnet.model;

/**
 * 录像标签（GET cloudstorage/getvideolable）。lableType 1 为驾驶事件，lableSubType 0 急加速、1 急减速、2 急转弯。
 */
public class VideoLable {
    /**
     * Coordinates are doubles with no range check; an unset value reads as 0.0.
     */
    private double startLat;
    private double startLon;
    private int lableType;
    private int lableSubType;
    private String lableDesc;
    /**
     * Kept as text, unlike the long times of VideoBean, so callers must parse it themselves.
     */
    private String startTime;

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public int getLableType() {
        return lableType;
    }

    public void setLableType(int lableType) {
        this.lableType = lableType;
    }

    public int getLableSubType() {
        return lableSubType;
    }

    public void setLableSubType(int lableSubType) {
        this.lableSubType = lableSubType;
    }

    public String getLableDesc() {
        return lableDesc;
    }

    public void setLableDesc(String lableDesc) {
        this.lableDesc = lableDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
