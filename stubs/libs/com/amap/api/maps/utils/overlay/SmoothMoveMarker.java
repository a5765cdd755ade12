// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): a marker meant to glide
// along a track. The code only places and turns it and stops it, so it is a plain marker on the
// stand-in AMap; no animation runs.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class SmoothMoveMarker {

    private final AMap map;
    private Marker marker;
    private BitmapDescriptor descriptor;
    private int totalDuration;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    /** Puts the marker at this point (adding it to the map the first time). */
    public void setPosition(LatLng position) {
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).anchor(0.5f, 0.5f)
                    .setFlat(true).position(position));
        } else {
            marker.setPosition(position);
        }
    }

    /** Heading in degrees clockwise from north; a marker's rotate angle runs counter-clockwise. */
    public void setRotate(float rotate) {
        if (marker != null) {
            marker.setRotateAngle(360f - rotate + map.getCameraPosition().bearing);
        }
    }

    /** Seconds a whole track would take. */
    public void setTotalDuration(int seconds) {
        this.totalDuration = seconds;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    /** No glide is ever started here (the code never calls startSmoothMove), so none is running. */
    public void stopMove() {
    }

    public Marker getMarker() {
        return marker;
    }
}
