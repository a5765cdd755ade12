// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): converts between map points
// and pixels of the map view with Web-Mercator math around the current camera (256-dp tiles; tilt
// and bearing are not applied).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = map.worldSize(camera.zoom);
        double x = (AMap.mercatorX(latLng.longitude) - AMap.mercatorX(camera.target.longitude)) * worldSize
                + map.viewWidth() / 2d;
        double y = (AMap.mercatorY(latLng.latitude) - AMap.mercatorY(camera.target.latitude)) * worldSize
                + map.viewHeight() / 2d;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = map.worldSize(camera.zoom);
        double mx = AMap.mercatorX(camera.target.longitude) + (point.x - map.viewWidth() / 2d) / worldSize;
        double my = AMap.mercatorY(camera.target.latitude) + (point.y - map.viewHeight() / 2d) / worldSize;
        return AMap.fromMercator(mx, my);
    }

    /** far = top edge of the view, near = bottom edge. */
    public VisibleRegion getVisibleRegion() {
        int w = map.viewWidth();
        int h = map.viewHeight();
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(w, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, h));
        LatLng nearRight = fromScreenLocation(new Point(w, h));
        LatLngBounds bounds = LatLngBounds.builder().include(farLeft).include(farRight)
                .include(nearLeft).include(nearRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
