/*
 * Holds the violation report request body as one flat object. It names the reporter (userID,
 * userName, IDCard, mobile) and describes the event (type code, description, time text, address,
 * plate type and number, remark). It also carries the evidence (one video string and a list of
 * image strings) and the location (city, lat, lng). Every field has a getter and setter and none
 * is checked, so a field left unset keeps Java's default: null for strings and lists, 0 for
 * numbers.
 */
package com.prilalio.cartools.net.bean;

import java.util.List;

/**
 * 违章举报请求体
 */
public class UploadPeccancyBean {
    private int userID;
    /**
     * An int code for the kind of violation; nothing here restricts which values are accepted.
     */
    private int peccancyType;
    private String desc;
    /**
     * The event time is kept as text, unlike IllegalEvidence, which stores a long; converting
     * between the two is up to the caller.
     */
    private String peccancyTime;
    private String peccancyAddress;
    /**
     * Plate type is an int code, separate from the plate text in plateNumber.
     */
    private int plateNumberType;
    private String plateNumber;
    private String userName;
    private String IDCard;
    private String mobile;
    private String remark;
    /**
     * A single string for the video, while images go in the list below.
     */
    private String video;
    private String city;
    /**
     * Named lat and lng here, unlike latitude and longitude in IllegalEvidence. Both stay 0.0
     * unless set, which cannot be told apart from a real position at 0,0.
     */
    private double lat;
    private double lng;
    /**
     * The setter keeps the list passed in, not a copy, so later changes to that list show up in
     * this request.
     */
    private List<String> image;

    public UploadPeccancyBean() {
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getPeccancyType() {
        return peccancyType;
    }

    public void setPeccancyType(int peccancyType) {
        this.peccancyType = peccancyType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPeccancyTime() {
        return peccancyTime;
    }

    public void setPeccancyTime(String peccancyTime) {
        this.peccancyTime = peccancyTime;
    }

    public String getPeccancyAddress() {
        return peccancyAddress;
    }

    public void setPeccancyAddress(String peccancyAddress) {
        this.peccancyAddress = peccancyAddress;
    }

    public int getPlateNumberType() {
        return plateNumberType;
    }

    public void setPlateNumberType(int plateNumberType) {
        this.plateNumberType = plateNumberType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
