// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap; its renderer is native and cannot run here):
// the map view is a plain FrameLayout that owns one stand-in AMap and hands the lifecycle calls on to
// it. It draws no map; open info windows are its child views.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private AMap map;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState; the map reports "loaded" afterwards. */
    public void onCreate(Bundle savedInstanceState) {
        getMap().onCreate(savedInstanceState);
    }

    /** Nothing is rendered, so there is no rendering to resume. */
    public void onResume() {
    }

    /** Nothing is rendered, so there is no rendering to pause. */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        getMap().onSaveInstanceState(outState);
    }

    /** Stops the own-location updates and removes every overlay. */
    public void onDestroy() {
        getMap().onDestroy();
    }
}
