// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap, native): the navi package's own
// latitude/longitude pair.
package com.amap.api.navi.services.search.model;

public class LatLonPoint {

    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
