// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): a circle kept by the
// stand-in AMap until removed or cleared. Nothing is drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {

    private final AMap map;
    private final CircleOptions options;
    private boolean removed;

    /** Made by {@link AMap#addCircle(CircleOptions)}. */
    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    /** Radius in metres. */
    public double getRadius() {
        return options.getRadius();
    }

    public CircleOptions getOptions() {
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
