/*
 * Shows short toasts through the application context from BaseApplication.getInstance(), built
 * from text, from a string resource, or from a custom layout for larger messages. Exceptions
 * raised while building or showing a toast inside the try blocks are logged with LogUtil under TAG
 * instead of being rethrown.
 */
package com.prilalio.libbase.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prilalio.libbase.BaseApplication;
import com.prilalio.libbase.R;

/*****************************************************************
 * Toast 封装 用法：show(String msg)或者show(int resId)
 ****************************************************************/
public class ToastUtils {
    private static final String TAG = "ToastUtils";
    /**
     * Only static methods are offered, so the class cannot be instantiated.
     */
    private ToastUtils() {
    }
    public static void show(String msg) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogUtil.d(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * resId must name a string resource. If makeText cannot resolve it, the exception is only
     * logged.
     */
    public static void show(int resId) {
        try {
            Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogUtil.d(TAG, e.getLocalizedMessage());
        }
    }

    public static void showBigMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The inflation and the lookup run outside the try, so an exception there reaches the
        // caller. The layout must contain a TextView with id tv_msg.
        View layout = View.inflate(BaseApplication.getInstance(), R.layout.layout_toast, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_msg);
        try {
            // No duration is set, so the toast keeps its default short duration.
            Toast toast = new Toast(BaseApplication.getInstance());
            toast.setView(layout);
            tv.setText(msg);
            toast.show();
        } catch (Exception e) {
            LogUtil.d(TAG, e.getLocalizedMessage());
        }
    }
}
