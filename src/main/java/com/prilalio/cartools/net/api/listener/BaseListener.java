/*
 * Joins Volley's success and error callbacks with ApiClient's start callback into one abstract
 * listener and adds an onNoNetWork hook. Its constants are the request modes -1 to 2 and the JSON
 * response keys error, reason and result.
 */
package com.prilalio.cartools.net.api.listener;

import com.android.volley.Response;
import com.prilalio.cartools.net.api.ApiClient;

import org.json.JSONObject;

public abstract class BaseListener implements Response.ErrorListener, Response.Listener<JSONObject>, ApiClient.onReqStartListener{

    public static final int REQ_IDLE = -1;
    public static final int REQ_FIRST = REQ_IDLE + 1;
    public static final int REQ_PULL = REQ_FIRST + 1;
    public static final int REQ_SCROLL = REQ_PULL + 1;

    public static final String REQ_RESPONSE_ERROR = "error";
    public static final String REQ_RESPONSE_REASON = "reason";
    public static final String REQ_RESPONSE_RESULT = "result";

    public abstract void onNoNetWork();
}
