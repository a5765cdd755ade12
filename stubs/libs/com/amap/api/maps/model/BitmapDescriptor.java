// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): an icon for a marker or a
// line texture. It only keeps where the image comes from; nothing is rendered.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;
    final View view;

    BitmapDescriptor(int resourceId, Bitmap bitmap, View view) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.view = view;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        if (bitmap != null) {
            return "BitmapDescriptor(bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + ")";
        }
        if (view != null) {
            return "BitmapDescriptor(view " + view + ")";
        }
        return "BitmapDescriptor(resource 0x" + Integer.toHexString(resourceId) + ")";
    }
}
