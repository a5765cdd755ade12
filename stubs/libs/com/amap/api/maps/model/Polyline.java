// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): a line kept by the
// stand-in AMap until removed or cleared. Nothing is drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final AMap map;
    private final PolylineOptions options;
    private final List<LatLng> points;
    private boolean removed;

    /** Made by {@link AMap#addPolyline(PolylineOptions)}. */
    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return options.getWidth();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            map.removeOverlay(this);
        }
    }
}
