/*
 * Builds map marker icons by loading a drawable into a mutable bitmap and painting a bold white
 * label centred on it.
 */
package com.prilalio.cartools.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.DrawableRes;

/**
 * 地图工具
 */
public class AmapUtils {

    /**
     * A marker icon: the drawable with the label (e.g. "P1") written in its middle.
     */
    public static Bitmap getMyBitmap(Context context, @DrawableRes int iconRes, String label) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
        Bitmap bitmap;
        // decodeResource gives null for drawables that are not bitmap files, such as vector
        // drawables, so those are rendered through BitmapUtils instead.
        if (icon == null) {
            bitmap = BitmapUtils.drawableToBitmap(androidx.core.content.ContextCompat.getDrawable(context, iconRes))
                    .copy(Bitmap.Config.ARGB_8888, true);
        } else {
            // The copy is mutable, as Canvas needs, and leaves the decoded or shared bitmap
            // unchanged.
            bitmap = icon.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DimenUtils.dip2px(context, 12));
        paint.setFakeBoldText(true);
        Rect bounds = new Rect();
        paint.getTextBounds(label, 0, label.length(), bounds);
        float x = (bitmap.getWidth() - bounds.width()) / 2f;
        // drawText takes the baseline, so middle plus half the text height centres the label: 60
        // px tall with 20 px text puts the baseline at 40.
        float y = bitmap.getHeight() / 2f + bounds.height() / 2f;
        canvas.drawText(label, x, y, paint);
        return bitmap;
    }
}
