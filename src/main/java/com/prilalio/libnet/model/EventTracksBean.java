/*
 * Holds one history track point with latitude, longitude, direction and GPS time; the coordinates
 * are WGS-84, so PositionUtil.wgs84ToGcj02 or Tools.fromGpsToAmap converts them for GCJ-02 use.
 */
package com.prilalio.libnet.model;

/**
 * 轨迹点（GET HistoryTracks），WGS-84 坐标
 */
public class EventTracksBean {
    private double lat;
    private double lon;
    /**
     * Stored as read from the reply; no unit or range is enforced here.
     */
    private float direct;
    private String gpsTime;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public float getDirect() {
        return direct;
    }

    public void setDirect(float direct) {
        this.direct = direct;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }
}
