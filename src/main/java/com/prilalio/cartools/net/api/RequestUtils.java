/*
 * Builds Volley JSON and string requests that share one header set, one GET query-string builder
 * and one retry policy. getJsonObjectRequest and getStringRequest put reqParams into the URL for
 * GET. For POST, the JSON variant sends them as a JSON object and the string variant as getParams
 * form fields. Headers are assembled at send time from the static AppKey, the current user's id
 * and the caller's headers. A JSON request's body can be replaced once through setReqBody, which
 * must run before that request's body is read, because the first getBody call of any JSON request
 * empties the shared value.
 */
package com.prilalio.cartools.net.api;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.libbase.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestUtils {

    /**
     * 请求的AppKey
     */
    private static String mAppKey;

    /**
     * 请求体 data
     */
    private static String mReqBody = "";


    /**
     * 获取请求对象
     * @param method 请求方式
     * @param reqUrl 请求地址
     * @param headerParams 请求头部
     * @param reqParams 带请求参数-其他
     * @param jsonRequest 带请求参数--data
     * @param listener 监听返回成功
     * @param errorListener 监听返回失败
     */
    public static JsonObjectRequest getJsonObjectRequest(final int method, String reqUrl,final Map<String, String> headerParams,final Map<String, String> reqParams, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        // 拼接请求URL(目前只处理GET请求及Body是JSON的POST请求)
        String url = reqUrl;
        // Only GET puts reqParams into the query string. A POST without a JSON body sends them as
        // its JSON body below instead.
        if (method == Request.Method.GET && reqParams != null) {
            url = getURL(url, reqParams);
        }
        // This runs after the query is built, so every encoded slash turns back into one,
        // including inside parameter values: a value "a/b" is encoded by getURL as "a%2Fb" and
        // then sent as "a/b".
        url = url.replace("%2F","/");


        LogUtil.d("请求Url++   "+url);
        if(jsonRequest != null)
            LogUtil.d("请求jsonRequest++   "+jsonRequest.toString());


        // A POST's reqParams are its JSON body when no jsonRequest is given, since this request
        // never sends getParams. getBody below may still supply mReqBody instead.
        JsonObjectRequest jsonRequest1 = new JsonObjectRequest(method, url, jsonRequest == null && method == Request.Method.POST && reqParams != null ? new JSONObject(reqParams) : jsonRequest,  listener, errorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                if (method == Request.Method.POST && reqParams != null) {
                    return reqParams;
                }
                return super.getParams();
            }

            // Volley calls this when the request is sent, so the AppKey and user id are read at
            // that moment, not when the request was built. Caller headerParams are added last and
            // replace any AppKey, userID or Authorization entry with the same key.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // 请求头中加上AppKey
                if (!TextUtils.isEmpty(mAppKey)) {
                    headers.put("AppKey", mAppKey);
                }
                if(GlobalUserInfo.getUserInfo() != null)
                    headers.put("userID", String.valueOf(GlobalUserInfo.getUserInfo().getUserid()));
                headers.put("Authorization","AUTHORIZATION_PLACEHOLDER");
                if (headerParams != null) {
                    headers.putAll(headerParams);
                }
                return headers;
            }

            @Override
            public byte[] getBody() {
                byte[] http_body = null;
                String reqBody;
                // Reading and clearing under the class lock pairs with the synchronized
                // setReqBody. A body that is set once is taken by exactly one getBody call, and
                // the next JSON request falls back to its own JSON.
                synchronized (RequestUtils.class) {
                    reqBody = mReqBody;
                    mReqBody = "";
                }
                if (!TextUtils.isEmpty(reqBody)) {
                    try {
                        http_body = reqBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                if (http_body != null) {
                    return http_body;
                }
                // With no pending body, the JSON object given to the constructor is sent, as
                // serialized by JsonRequest.
                return super.getBody();
            }
        };


        // The initial timeout is 10000 ms, with one retry and a multiplier of 1.0. Volley adds the
        // timeout times the multiplier, so the retry waits 20000 ms. The retry calls getBody again
        // after mReqBody was already cleared, so it sends the constructor's JSON.
        jsonRequest1.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        return jsonRequest1;
    }



    /**
     * 获取请求对象
     * @param method 请求方式
     * @param reqUrl 请求地址
     * @param headerParams 请求头部
     * @param reqParams 带请求参数-其他
     * @param listener 监听返回成功
     * @param errorListener 监听返回失败
     */
    public static StringRequest getStringRequest(final int method, String reqUrl,final Map<String, String> headerParams,final Map<String, String> reqParams, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        // 拼接请求URL(GET请求时把参数拼到URL上)
        String url = reqUrl;
        if (method == Request.Method.GET && reqParams != null) {
            url = getURL(url, reqParams);
        }


        // Unlike the JSON builder, this one does no %2F replacement, so encoded slashes in values
        // stay encoded.
        LogUtil.d("请求Url++   "+url);


        StringRequest stringRequest = new StringRequest(method, url, listener, errorListener){
            // For POST, Volley's default getBody turns these into a form-encoded body; for GET
            // they are already in the URL.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                if (method == Request.Method.POST && reqParams != null) {
                    return reqParams;
                }
                return super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // 请求头中加上AppKey
                if (!TextUtils.isEmpty(mAppKey)) {
                    headers.put("AppKey", mAppKey);
                }
                headers.put("Authorization","AUTHORIZATION_PLACEHOLDER");

                if(GlobalUserInfo.getUserInfo() != null)
                    headers.put("userID", String.valueOf(GlobalUserInfo.getUserInfo().getUserid()));

                if (headerParams != null) {
                    headers.putAll(headerParams);
                }

                return headers;
            }
        };


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        return stringRequest;
    }


    // 设置请求body--data
    public static synchronized void setReqBody(String reqData) {
        if (TextUtils.isEmpty(reqData)) return;
        mReqBody = reqData;
    }

    public static String getAppKey() {
        return mAppKey;
    }

    /**
     * Null or empty keys are ignored, so once set, the key is sent on every later request until
     * another non-empty key replaces it.
     */
    public static void setAppKey(String mAppKey) {
        if (TextUtils.isEmpty(mAppKey)) return;
        RequestUtils.mAppKey = mAppKey;
    }


    /**
     * Appends "?" and then key=value pairs in the map's iteration order, with keys as given and
     * values URL-encoded as UTF-8. For example, {a:"1", b:"x y"} gives "path?a=1&b=x+y". A null or
     * empty map returns the path with a trailing "?".
     */
    private static String getURL(String urlPath, Map<String, String> params) {
        StringBuilder urlSB = new StringBuilder();
        urlSB.append(urlPath);
        urlSB.append("?");
        if (params == null || params.size() == 0) {
            return urlSB.toString();
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                // An entry with a null key or value writes nothing but still gets an "&" below, so
                // {a:null, b:"2"} in that order gives "path?&b=2".
                if (entry.getValue() != null && entry.getKey() != null) {
                    urlSB.append(entry.getKey());
                    urlSB.append("=");
                    urlSB.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                Log.e("RequestError", "GET请求, 参数编码错误");
                e.printStackTrace();
            }
            urlSB.append("&");
        }
        // 去掉末尾多余的 "&"
        urlSB.deleteCharAt(urlSB.length() - 1);
        return urlSB.toString();
    }

}
