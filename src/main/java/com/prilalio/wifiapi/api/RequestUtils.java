/*
 * Builds a Volley string request for the recorder: query or form parameters depending on the
 * method, optional headers, an optional JSON body, and a fixed timeout and retry policy.
 */
package com.prilalio.wifiapi.api;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 构造记录仪的 Volley 请求，回复按文本返回。
 */
public class RequestUtils {

    /**
     * GET 时 reqParams 拼到地址上，POST 时作为表单参数；jsonRequest 不为空时作为 JSON 请求体发送。
     */
    public static Request<String> getJsonObjectRequest(final int method, String reqUrl, final Map<String, String> headerParams,
                                                       final Map<String, String> reqParams, final JSONObject jsonRequest,
                                                       Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String url = reqUrl;
        if (method == Request.Method.GET && reqParams != null) {
            // Keys and values are encoded by Uri.Builder; for example, a base address with
            // {action: del} becomes address?action=del, in the map's iteration order.
            Uri.Builder builder = Uri.parse(reqUrl).buildUpon();
            for (Map.Entry<String, String> entry : reqParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        StringRequest request = new StringRequest(method, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form parameters are used only for POST; for GET they are already in the URL.
                if (method == Request.Method.POST && reqParams != null) {
                    return reqParams;
                }
                return super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns a fresh empty map when no headers are given, so no null reaches Volley.
                return headerParams == null ? new HashMap<>() : headerParams;
            }

            @Override
            public String getBodyContentType() {
                return jsonRequest != null ? "application/json; charset=utf-8" : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // With a JSON body, getParams is never used, since the default getBody is what
                // encodes the form parameters.
                return jsonRequest != null ? jsonRequest.toString().getBytes(StandardCharsets.UTF_8) : super.getBody();
            }
        };
        // A 10000 ms timeout, one retry and a multiplier of 1.0 mean the retry also waits 10 s, so
        // a request can take about 20 s before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        return request;
    }
}
