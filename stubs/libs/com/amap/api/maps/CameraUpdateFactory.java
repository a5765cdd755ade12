// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): makes camera updates.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        CameraUpdate update = new CameraUpdate(CameraUpdate.NEW_CAMERA_POSITION);
        update.cameraPosition = cameraPosition;
        return update;
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        CameraUpdate update = new CameraUpdate(CameraUpdate.NEW_LAT_LNG);
        update.latLng = latLng;
        return update;
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        CameraUpdate update = new CameraUpdate(CameraUpdate.NEW_LAT_LNG_ZOOM);
        update.latLng = latLng;
        update.zoom = zoom;
        return update;
    }

    /** Fits the bounds into the map view with {@code padding} pixels left free on every side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        CameraUpdate update = new CameraUpdate(CameraUpdate.NEW_LAT_LNG_BOUNDS);
        update.bounds = bounds;
        update.padding = padding;
        return update;
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(CameraUpdate.ZOOM_IN);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(CameraUpdate.ZOOM_OUT);
    }

    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdate update = new CameraUpdate(CameraUpdate.ZOOM_TO);
        update.zoom = zoom;
        return update;
    }
}
