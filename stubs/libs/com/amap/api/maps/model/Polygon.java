// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): a polygon kept by the
// stand-in AMap; contains() is a real point-in-polygon test. Nothing is drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final AMap map;
    private final List<LatLng> points;
    private final boolean visible;
    private boolean removed;

    /** Made by {@link AMap#addPolygon(PolygonOptions)}. */
    public Polygon(AMap map, PolygonOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
        this.visible = options.isVisible();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Even-odd ray casting over the corners in the order they were added (longitude as x, latitude
     * as y). Corners given out of order make a self-crossing outline, and only the parts the
     * even-odd rule counts as inside answer true.
     */
    public boolean contains(LatLng point) {
        int n = points.size();
        if (point == null || n < 3) {
            return false;
        }
        double x = point.longitude;
        double y = point.latitude;
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double xi = points.get(i).longitude;
            double yi = points.get(i).latitude;
            double xj = points.get(j).longitude;
            double yj = points.get(j).latitude;
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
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
