/*
 * A map view that claims the touch stream from its parent for the whole gesture, so the map itself
 * gets drags and pinches. The request is renewed on down and on each move, and released on up and
 * cancel.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;

/**
 * 放在可滚动页面里的高德地图：手指在地图上时不让父布局拦截触摸，地图自己处理拖动和缩放。
 */
public class MyMapView extends MapView {

    public MyMapView(Context context) {
        super(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Renewed on every move because the request lasts only for the current gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing on up or cancel lets the parent scroll again on the next gesture that
                // starts outside the map.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The event is passed to the map whatever its action.
        return super.dispatchTouchEvent(ev);
    }
}
