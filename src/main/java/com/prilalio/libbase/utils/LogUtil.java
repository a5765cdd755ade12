/*
 * A thin gate over android.util.Log: each method drops a null message, then logs at its level only
 * while the static LOG flag is true. The two-argument forms use the caller's tag, and the
 * one-argument forms use the fixed TAG.
 */
package com.prilalio.libbase.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Starts false, the static boolean default, so nothing is logged until some code sets it to
     * true.
     */
    public static boolean LOG;
    private final static String TAG = "com.prilalio.libbase.utils.LogUtil";

    public static void v(String tag, String mess) {
        // Checked before LOG, so a null message never reaches Log, whatever the flag.
        if (mess == null) {
            return;
        }
        if (LOG) {
            Log.v(tag, mess);
        }
    }

    public static void d(String tag, String mess) {
        if (mess == null) {
            return;
        }
        if (LOG) {
            Log.d(tag, mess);
        }
    }

    public static void i(String tag, String mess) {
        if (mess == null) {
            return;
        }
        if (LOG) {
            Log.i(tag, mess);
        }
    }


    public static void w(String tag, String mess) {
        if (mess == null) {
            return;
        }
        if (LOG) {
            Log.w(tag, mess);
        }
    }

    public static void e(String tag, String mess) {
        if (mess == null) {
            return;
        }
        if (LOG) {
            Log.e(tag, mess);
        }
    }


    /**
     * Behaves like v(String, String) with TAG as the tag.
     */
    public static void v(String mess) {
        if (mess == null) {
            return;
        }
        if (LOG) {
            Log.v(TAG, mess);
        }
    }

    public static void d(String mess) {
        if (mess == null) {
            return;
        }
        if (LOG) {
            Log.d(TAG, mess);
        }
    }

    public static void i(String mess) {
        if (mess == null) {
            return;
        }
        if (LOG) {
            Log.i(TAG, mess);
        }
    }


    public static void w(String mess) {
        if (mess == null) {
            return;
        }
        if (LOG) {
            Log.w(TAG, mess);
        }
    }

    public static void e(String mess) {
        if (mess == null) {
            return;
        }
        if (LOG) {
            Log.e(TAG, mess);
        }
    }
}
