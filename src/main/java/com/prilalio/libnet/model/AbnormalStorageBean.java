/*
 * Plain data holder for one recorded event: ids, type and category, event, creation and GPS times,
 * image, thumbnail and video URLs, position, speed, heading and address. Every accessor reads or
 * writes one field directly, with no null handling, so unset strings come back as null and unset
 * numbers as zero.
 */
package com.prilalio.libnet.model;

public class AbnormalStorageBean {

    /**
     * Ids and the type id default to 0 when never set.
     */
    private int objectid;
    private int vedioid;
    private int eventtypeid;
    private String eventclassify;
    private String eventType;
    private String mediaType;
    private String eventtime;
    private String createtime;
    private String gpstime;
    private String imageurl;
    private String thumurl;
    private String vediourl;
    /**
     * Longitude and latitude are stored as given; no coordinate conversion happens in this class.
     */
    private double lng;
    private double lat;
    private int speed;
    private int direct;
    private String address;

    public int getObjectid() {
        return objectid;
    }

    public void setObjectid(int objectid) {
        this.objectid = objectid;
    }

    public int getVedioid() {
        return vedioid;
    }

    public void setVedioid(int vedioid) {
        this.vedioid = vedioid;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getVediourl() {
        return vediourl;
    }

    public void setVediourl(String vediourl) {
        this.vediourl = vediourl;
    }

    public String getThumurl() {
        return thumurl;
    }

    public void setThumurl(String thumurl) {
        this.thumurl = thumurl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getEventtime() {
        return eventtime;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }

    /**
     * Second getter over the same eventtime field, so both return identical values and
     * setEventtime changes both.
     */
    public String getEventTime() {
        return eventtime;
    }

    /**
     * Alias for getEventType that reads the same eventType field; there is no matching setter, so
     * setEventType is the only way to change it.
     */
    public String getEventTypeName() {
        return eventType;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getGpstime() {
        return gpstime;
    }

    public void setGpstime(String gpstime) {
        this.gpstime = gpstime;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getEventtypeid() {
        return eventtypeid;
    }

    public void setEventtypeid(int eventtypeid) {
        this.eventtypeid = eventtypeid;
    }

    public String getEventclassify() {
        return eventclassify;
    }

    public void setEventclassify(String eventclassify) {
        this.eventclassify = eventclassify;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
