/*
 * Holds one parking record: id, start and end times, longitude and latitude, a minute span,
 * current and run mileage, plus address, last-stop-times and stop id kept as untyped Objects.
 * Besides the plain accessors, it offers the stored position either unchanged or converted from
 * WGS-84 to GCJ-02 through PositionUtil.
 */
package com.prilalio.libnet.model;

import com.prilalio.libbase.utils.PositionUtil;

public class ParkResponseBean {

    private int Objectid;
    private String STime;
    private String ETime;
    private double Lon;
    private double Lat;
    private double MinuteSpan;
    private double CurMileage;
    private double RunMileage;
    /**
     * Typed as Object, so callers must check or cast the runtime type before use.
     */
    private Object Address;
    private Object lastStopTimes;
    private Object stopID;

    public int getObjectid() {
        return Objectid;
    }

    public void setObjectid(int Objectid) {
        this.Objectid = Objectid;
    }

    public String getSTime() {
        return STime;
    }

    public void setSTime(String STime) {
        this.STime = STime;
    }

    public String getETime() {
        return ETime;
    }

    public void setETime(String ETime) {
        this.ETime = ETime;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double Lon) {
        this.Lon = Lon;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getMinuteSpan() {
        return MinuteSpan;
    }

    public void setMinuteSpan(double MinuteSpan) {
        this.MinuteSpan = MinuteSpan;
    }

    public double getCurMileage() {
        return CurMileage;
    }

    public void setCurMileage(double CurMileage) {
        this.CurMileage = CurMileage;
    }

    public double getRunMileage() {
        return RunMileage;
    }

    public void setRunMileage(double RunMileage) {
        this.RunMileage = RunMileage;
    }

    public Object getAddress() {
        return Address;
    }

    public void setAddress(Object Address) {
        this.Address = Address;
    }

    public Object getLastStopTimes() {
        return lastStopTimes;
    }

    public void setLastStopTimes(Object lastStopTimes) {
        this.lastStopTimes = lastStopTimes;
    }

    public Object getStopID() {
        return stopID;
    }

    public void setStopID(Object stopID) {
        this.stopID = stopID;
    }

    public PositionUtil.LatLng getLatLng() {
        // Builds a LatLng with latitude first, then longitude, and returns the GCJ-02 result of
        // PositionUtil.wgs84ToGcj02; a new object is made on each call.
        return PositionUtil.wgs84ToGcj02(new PositionUtil.LatLng(Lat, Lon));
    }

    public PositionUtil.LatLng getOriginalLatLng() {
        // Returns the stored coordinates unconverted, for callers that need the raw WGS-84 values.
        return new PositionUtil.LatLng(Lat, Lon);
    }
}
