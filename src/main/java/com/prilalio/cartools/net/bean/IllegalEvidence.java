/*
 * Holds one evidence photo for a violation report: the image address, the position where it was
 * taken, and a long time value.
 */
package com.prilalio.cartools.net.bean;

/**
 * 违章举报的一张证据图片: the uploaded image URL, where and when it was taken.
 */
public class IllegalEvidence {
    private String image;
    /**
     * Latitude and longitude stay 0.0 until set, and 0,0 is a real position, so an unset location
     * cannot be told apart from a real one here.
     */
    private double latitude;
    private double longitude;
    private long datetime;

    public IllegalEvidence() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }
}
