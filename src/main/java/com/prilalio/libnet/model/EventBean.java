/*
 * Holds travel statistics: mileage, top speed, period and average speed as strings, plus alarm
 * counts and a package state as ints. Every String getter returns "" when its field is null, so
 * callers can show them directly, while the int fields default to 0.
 */
package com.prilalio.libnet.model;

public class EventBean {
    private String travelMile;
    private String maxSpeed;
    private String period;
    private String avgSpeed;
    /**
     * Travel and stop alarm counts are kept separately and read zero until set.
     */
    private int travelAlarmCount;
    private int stopAlarmCount;

    public int getStopAlarmCount() {
        return stopAlarmCount;
    }

    public void setStopAlarmCount(int stopAlarmCount) {
        this.stopAlarmCount = stopAlarmCount;
    }

    public int getTravelAlarmCount() {
        return travelAlarmCount;
    }

    public void setTravelAlarmCount(int travelAlarmCount) {
        this.travelAlarmCount = travelAlarmCount;
    }

    private int packageState;

    public int getPackageState() {
        return packageState;
    }

    public void setPackageState(int packageState) {
        this.packageState = packageState;
    }

    /**
     * Null-safe: an unset mileage returns "" rather than null.
     */
    public String getTravelMile() {
        return travelMile == null ? "" : travelMile;
    }

    public void setTravelMile(String travelMile) {
        this.travelMile = travelMile;
    }

    public String getMaxSpeed() {
        return maxSpeed == null ? "" : maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getPeriod() {
        return period == null ? "" : period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getAvgSpeed() {
        return avgSpeed == null ? "" : avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }
}
