/*
 * Resolves strings, colors and drawables by resource ID against the BaseApplication instance, so
 * callers need no Context of their own.
 */
package com.prilalio.cartools.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.prilalio.libbase.BaseApplication

object ResourceUtils {
     fun getString(resId: Int): String {
        return BaseApplication.getInstance().getString(resId)
    }
     fun getColor(colorResId: Int): Int {
        return ContextCompat.getColor(BaseApplication.getInstance(), colorResId)
    }
     fun getDrawable(drawableResId: Int): Drawable? {
        return ContextCompat.getDrawable(BaseApplication.getInstance(), drawableResId)
    }
}
