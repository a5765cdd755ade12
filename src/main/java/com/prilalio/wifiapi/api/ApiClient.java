/*
 * Builds Volley GET and POST requests for server calls and hands them to
 * MyVolley.addToRequestQueue, with listener callbacks reporting the outcome. Public calls such as
 * delPhoto put their query values into a map and go through a GET overload. That overload checks
 * connectivity with NetworkUtil and, when offline, calls onNoNetWork and sends nothing. Otherwise
 * it passes one BaseListener as start, response and error listener, so onReqStart fires before the
 * request is built and queued. The POST helpers follow the same order but attach a JSON body, and
 * canceRequests forwards a tag to MyVolley.cancelPendingRequests.
 */
package com.prilalio.wifiapi.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.prilalio.libbase.BaseApplication;
import com.prilalio.wifiapi.api.listener.BaseListener;
import com.prilalio.wifiutils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiClient {

    public static String appkey;

    public static void initAppKey() {
    }

    /**
     * Sends a GET to NetworkUrls.SCHUWIFITUPIAN with action and property as query parameters;
     * nothing is returned to the caller, so the outcome arrives only through listener, or through
     * onNoNetWork when offline.
     */
    public static void delPhoto(String action, String property, BaseListener listener) {
        Map<String, String> getParams = new HashMap<>();
        getParams.put("action", action);
        getParams.put("property", property);
        _GET_WITH_LISTENERS(NetworkUrls.SCHUWIFITUPIAN, null, getParams, listener);
    }

    /**
     * Sends the same GET as delPhoto, to the same URL with the same action and property
     * parameters, and reports through listener.
     */
    public static void getxintiao(String action, String property, String wififlag, BaseListener listener) {
        Map<String, String> getParams = new HashMap<>();
        getParams.put("action", action);
        getParams.put("property", property);
        _GET_WITH_LISTENERS(NetworkUrls.SCHUWIFITUPIAN, null, getParams, listener);
    }

    // get
    private static Request<String> _GET_WITH_LISTENERS(String url, Map<String, String> headerParams,
                                                       Map<String, String> reqParams,
                                                       BaseListener listener) {

        // The connectivity check runs only when a listener exists. With a null listener the call
        // falls through to the six-argument overload, which returns null without queuing anything
        // because its response and error listeners are null.
        if (!NetworkUtil.isNetworkConnected(BaseApplication.getInstance()) && listener != null) {
            listener.onNoNetWork();
            return null;
        }
        // Resolves to the untagged six-argument overload. Passing one object three times compiles
        // because BaseListener serves as onReqStartListener, Response.Listener<String> and
        // Response.ErrorListener.
        return _GET_WITH_LISTENERS(url, headerParams, reqParams, listener, listener, listener);
    }

    // get
    private static Request<String> _GET_WITH_LISTENERS(String tag, String url, Map<String, String> headerParams,
                                                       Map<String, String> reqParams,
                                                       BaseListener listener) {

        // Uses the same offline rule as the untagged overload, then hands tag on to the tagged
        // six-argument overload.
        if (!NetworkUtil.isNetworkConnected(BaseApplication.getInstance()) && listener != null) {
            listener.onNoNetWork();
            return null;
        }
        return _GET_WITH_LISTENERS(tag, url, headerParams, reqParams, listener, listener, listener);
    }

    private static Request<String> _GET_WITH_LISTENERS(String url, Map<String, String> headerParams,
                                                       Map<String, String> reqParams,
                                                       onReqStartListener reqStartListener,
                                                       Response.Listener<String> responseListener,
                                                       Response.ErrorListener errorListener) {
        // Both result callbacks are required. If either is null the method returns null before
        // onReqStart, so no start event fires for a request that is never sent.
        if (responseListener == null || errorListener == null) {
            return null;
        }
        if (reqStartListener != null) {
            reqStartListener.onReqStart();
        }
        // Builds a Volley GET with no body from the headers and query map, and returns to the
        // caller whatever addToRequestQueue returns.
        return MyVolley.addToRequestQueue(
                RequestUtils.getJsonObjectRequest(Request.Method.GET, url, headerParams, reqParams, null, responseListener,
                                                  errorListener));
    }

    private static Request<String> _GET_WITH_LISTENERS(String tag, String url, Map<String, String> headerParams,
                                                       Map<String, String> reqParams,
                                                       onReqStartListener reqStartListener,
                                                       Response.Listener<String> responseListener,
                                                       Response.ErrorListener errorListener) {
        if (responseListener == null || errorListener == null) {
            return null;
        }
        if (reqStartListener != null) {
            reqStartListener.onReqStart();
        }
        // Differs from the untagged overload only in passing tag to addToRequestQueue, the same
        // kind of tag that canceRequests takes.
        return MyVolley.addToRequestQueue(
                RequestUtils.getJsonObjectRequest(Request.Method.GET, url, headerParams, reqParams, null, responseListener,
                                                  errorListener), tag);
    }

    // post json obj
    private static void _POST_WITH_LISTENERS(String url, Map<String, String> headerParams,
                                             Map<String, String> reqParams,
                                             Map<String, Object> reqBodyParams, BaseListener listener) {

        // When offline with a listener, reports onNoNetWork and stops. Unlike the GET path this
        // returns nothing, so callers see the outcome only through the listener.
        if (!NetworkUtil.isNetworkConnected(BaseApplication.getInstance()) && listener != null) {
            listener.onNoNetWork();
            return;
        }
        _POST_WITH_LISTENERS(url, headerParams, reqParams, reqBodyParams, listener, listener, listener);
    }

    // post json obj
    private static void _POST_WITH_LISTENERS(String url, Map<String, String> headerParams,
                                             Map<String, String> reqParams,
                                             Map<String, Object> reqBodyParams,
                                             onReqStartListener reqStartListener,
                                             Response.Listener<String> responseListener,
                                             Response.ErrorListener errorListener) {
        if (responseListener == null || errorListener == null) {
            return;
        }
        if (reqStartListener != null) {
            reqStartListener.onReqStart();
        }

        // A null map leaves the body null and the POST goes out with no JSON body; otherwise the
        // map's entries become the JSON object's members.
        JSONObject bodyJsonObject = null;
        if (reqBodyParams != null) {
            bodyJsonObject = new JSONObject(reqBodyParams);
        }

        MyVolley.addToRequestQueue(
                RequestUtils.getJsonObjectRequest(Request.Method.POST, url, headerParams, reqParams,
                                                  bodyJsonObject == null ? null : bodyJsonObject, responseListener,
                                                  errorListener));

    }

    // post json
    private static void _POST_WITH_LISTENERS_Single(String url, Map<String, String> headerParams,
                                                    Map<String, String> reqParams, String reqBody,
                                                    onReqStartListener reqStartListener,
                                                    Response.Listener<String> responseListener,
                                                    Response.ErrorListener errorListener) {
        if (responseListener == null || errorListener == null) {
            return;
        }
        if (reqStartListener != null) {
            reqStartListener.onReqStart();
        }

        // An empty or null reqBody gives no body. Text that fails to parse as JSON is caught and
        // printed, and the request is still sent, with a null body.
        JSONObject bodyJsonObject = null;
        try {
            if (!TextUtils.isEmpty(reqBody))
                bodyJsonObject = new JSONObject(reqBody);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyVolley.addToRequestQueue(
                RequestUtils.getJsonObjectRequest(Request.Method.POST, url, headerParams, reqParams,
                                                  bodyJsonObject == null ? null : bodyJsonObject, responseListener,
                                                  errorListener));
    }

    /**
     * Forwards tag to MyVolley.cancelPendingRequests; the matching tag is the one the tagged GET
     * overload passed to addToRequestQueue.
     */
    public static void canceRequests(String tag) {
        MyVolley.cancelPendingRequests(tag);
    }

    /**
     * Invoked just before a request is built and queued, and only after both result listeners have
     * been checked non-null.
     */
    public interface onReqStartListener {
        void onReqStart();
    }

}
