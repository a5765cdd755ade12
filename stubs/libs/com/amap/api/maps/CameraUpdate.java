// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): one camera change, worked
// out against the map's current camera and view size when the AMap applies it.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final int NEW_CAMERA_POSITION = 0;
    static final int NEW_LAT_LNG = 1;
    static final int NEW_LAT_LNG_ZOOM = 2;
    static final int NEW_LAT_LNG_BOUNDS = 3;
    static final int ZOOM_IN = 4;
    static final int ZOOM_OUT = 5;
    static final int ZOOM_TO = 6;

    final int kind;
    CameraPosition cameraPosition;
    LatLng latLng;
    float zoom;
    LatLngBounds bounds;
    int padding;

    CameraUpdate(int kind) {
        this.kind = kind;
    }

    /** The camera this update leads to from the map's current one. */
    CameraPosition apply(AMap map) {
        CameraPosition now = map.getCameraPosition();
        switch (kind) {
            case NEW_CAMERA_POSITION:
                return new CameraPosition(cameraPosition.target, AMap.clampZoom(cameraPosition.zoom),
                        cameraPosition.tilt, cameraPosition.bearing);
            case NEW_LAT_LNG:
                return new CameraPosition(latLng, now.zoom, now.tilt, now.bearing);
            case NEW_LAT_LNG_ZOOM:
                return new CameraPosition(latLng, AMap.clampZoom(zoom), now.tilt, now.bearing);
            case ZOOM_IN:
                return new CameraPosition(now.target, AMap.clampZoom(now.zoom + 1f), now.tilt, now.bearing);
            case ZOOM_OUT:
                return new CameraPosition(now.target, AMap.clampZoom(now.zoom - 1f), now.tilt, now.bearing);
            case ZOOM_TO:
                return new CameraPosition(now.target, AMap.clampZoom(zoom), now.tilt, now.bearing);
            case NEW_LAT_LNG_BOUNDS:
            default:
                return fitBounds(map, now);
        }
    }

    /**
     * Centres on the middle of the bounds (in Mercator space) and picks the largest zoom at which
     * both corners fit inside the view less the padding on every side.
     */
    private CameraPosition fitBounds(AMap map, CameraPosition now) {
        double x1 = AMap.mercatorX(bounds.southwest.longitude);
        double x2 = AMap.mercatorX(bounds.northeast.longitude);
        double y1 = AMap.mercatorY(bounds.southwest.latitude);
        double y2 = AMap.mercatorY(bounds.northeast.latitude);
        LatLng centre = AMap.fromMercator((x1 + x2) / 2d, (y1 + y2) / 2d);
        double spanX = Math.abs(x2 - x1) * map.worldSize(0f);
        double spanY = Math.abs(y2 - y1) * map.worldSize(0f);
        double roomX = Math.max(1, map.viewWidth() - 2 * padding);
        double roomY = Math.max(1, map.viewHeight() - 2 * padding);
        double scale = Double.POSITIVE_INFINITY;
        if (spanX > 0) {
            scale = roomX / spanX;
        }
        if (spanY > 0) {
            scale = Math.min(scale, roomY / spanY);
        }
        float zoom = Double.isInfinite(scale) ? AMap.MAX_ZOOM
                : AMap.clampZoom((float) (Math.log(scale) / Math.log(2)));
        return new CameraPosition(centre, zoom, now.tilt, now.bearing);
    }
}
