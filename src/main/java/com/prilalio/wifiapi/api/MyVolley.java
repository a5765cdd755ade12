/*
 * Keeps one Volley request queue for the process, created lazily from the application context, and
 * offers adding requests (optionally tagged) and cancelling them by tag.
 */
package com.prilalio.wifiapi.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.prilalio.libbase.BaseApplication;

/**
 * Volley 请求队列的持有者
 */
public class MyVolley {
    private static RequestQueue sRequestQueue;

    private MyVolley() {
    }

    public static synchronized void init(Context context) {
        if (sRequestQueue == null) {
            // The application context keeps the queue from holding on to an activity.
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    private static RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            // Fallback when nobody called init first; init's own null check stops a second queue
            // being made.
            init(BaseApplication.getInstance());
        }
        return sRequestQueue;
    }

    public static <T> Request<T> addToRequestQueue(Request<T> req) {
        return getRequestQueue().add(req);
    }

    public static <T> Request<T> addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        return getRequestQueue().add(req);
    }

    public static void cancelPendingRequests(Object tag) {
        // Does nothing if no queue was ever made, since there is nothing to cancel.
        if (sRequestQueue != null) {
            sRequestQueue.cancelAll(tag);
        }
    }
}
