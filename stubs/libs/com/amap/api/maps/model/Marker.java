// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): a marker kept by the
// stand-in AMap. It remembers its position (or the screen pixel it is pinned to), title, snippet,
// rotation and info-window state; the info window itself is shown by the AMap as a child view of the
// map view. Nothing is drawn.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

public final class Marker {

    private final AMap map;
    private final MarkerOptions options;
    private final String id;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float rotateAngle;
    private boolean infoWindowEnable;
    private boolean pinnedToScreen;
    private int pinnedX;
    private int pinnedY;
    private boolean removed;

    /** Made by {@link AMap#addMarker(MarkerOptions)}. */
    public Marker(AMap map, MarkerOptions options, String id) {
        this.map = map;
        this.options = options;
        this.id = id;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.infoWindowEnable = options.isInfoWindowEnable();
    }

    public String getId() {
        return id;
    }

    /** The options the marker was added with. */
    public MarkerOptions getOptions() {
        return options;
    }

    /** A marker pinned to screen pixels answers the map point under that pixel. */
    public LatLng getPosition() {
        if (pinnedToScreen) {
            return map.getProjection().fromScreenLocation(new Point(pinnedX, pinnedY));
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.pinnedToScreen = false;
        this.position = position;
        map.onMarkerMoved(this);
    }

    /** Keeps the marker at this pixel of the map view while the camera moves. */
    public void setPositionByPixels(int x, int y) {
        this.pinnedToScreen = true;
        this.pinnedX = x;
        this.pinnedY = y;
        map.onMarkerMoved(this);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    /** Turning the info window off also hides it. */
    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) {
            map.hideInfoWindow(this);
        }
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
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

    @Override
    public String toString() {
        return "Marker(" + id + ", " + getPosition() + ", title=" + title + ")";
    }
}
