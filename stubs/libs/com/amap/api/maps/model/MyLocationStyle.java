// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): how the own-location layer
// behaves (update interval, whether the camera follows). A value holder read by the stand-in AMap.
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** Locate once and move the camera there. The SDK's other types: 0 locate once without moving
     *  the camera; 2, 3, 4 keep locating and keep the camera on the location; 5, 6, 7 keep locating
     *  without moving the camera. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    // The SDK's default type is 4 (continuous, camera follows, icon rotates with the device).
    private int myLocationType = 4;
    private long interval = 2000L;
    private BitmapDescriptor myLocationIcon;
    private int strokeColor = 0xFF0A8CFF;
    private int radiusFillColor = 0x3A0A8CFF;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    /** Milliseconds between location updates. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public long getInterval() {
        return interval;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }
}
