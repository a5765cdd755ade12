package com.prilalio.sdk;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;

public class VersionTheSheyOkHttp {

    /**
     * 默认连接超时时间
     */
    private final static long DEFAULT_TIMEOUT = 50000;

    /**
     * 默认上传文件连接超时时间
     */
    private final static long DEFAULT_UPLOAD_FILE_TIMEOUT = DEFAULT_TIMEOUT * 6;

    /**
     * get请求
     *
     * @param url      url
     * @param params   params
     * @param callback callback
     */
    public static void get(String url, Map<String, String> params, StringCallback callback) {
        Log.d("VersionTheSheyOkHttp", "请求url= " + url);
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * get请求
     *
     * @param url      url
     * @param appKey   平台上创建的appkey
     * @param headToken 平台授权
     * @param params   params
     * @param callback callback
     */
    public static void get(String url, String appKey, String headToken, Map<String, String> params, StringCallback callback) {
        Log.d("VersionTheSheyOkHttp", "请求url= " + url);
        OkHttpUtils
                .get()
                .addHeader("AppKey", appKey)
                .addHeader("Authorization", headToken)
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * post请求
     *
     * @param url      url
     * @param appKey   平台上创建的appkey
     * @param headToken 平台授权
     * @param params   params
     * @param callback callback
     */
    public static void post(String url, String appKey, String headToken, Map<String, String> params, StringCallback callback) {
        Log.d("VersionTheSheyOkHttp", "请求url= " + url);
        OkHttpUtils
                .post()
                .addHeader("AppKey", appKey)
                .addHeader("Authorization", headToken)
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * post请求
     *
     * @param url      url
     * @param params   params
     * @param callback callback
     */
    public static void post(String url, Map<String, String> params, StringCallback callback) {
        Log.d("VersionTheSheyOkHttp", "请求url= " + url);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * JSON 请求
     *
     * @param url        url
     * @param appKey     平台上创建的appkey
     * @param headToken  平台授权
     * @param jsonStr    json格式的string
     * @param callback   callback
     */
    public static void json(String url, String appKey, String headToken, String jsonStr, StringCallback callback) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .addHeader("AppKey", appKey)
                .addHeader("Authorization", headToken)
                .url(url)
                .mediaType(JSON)
                .content(jsonStr)
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(callback);
    }

    /**
     * JSON 请求
     *
     * @param url        url
     * @param jsonStr    json格式的string
     * @param callback   callback
     */
    public static void json(String url, String jsonStr, StringCallback callback) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(JSON)
                .content(jsonStr)
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(callback);
    }

    /**
     * 上传文件
     *
     * @param url      url
     * @param params   params
     * @param files    files
     * @param callback callback
     */
    public static void uploadFiles(String url, Map<String, String> params, Map<String, File> files, StringCallback callback) {
        PostFormBuilder formBuilder = OkHttpUtils
                .post()
                .url(url)
                .params(params);
        if (files != null && files.size() > 0) {
            Iterator<String> iterator = files.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                File file = files.get(key);
                formBuilder.addFile(key, file.getName(), file);
            }
        }
        formBuilder.build()
                .connTimeOut(DEFAULT_UPLOAD_FILE_TIMEOUT)
                .readTimeOut(DEFAULT_UPLOAD_FILE_TIMEOUT)
                .writeTimeOut(DEFAULT_UPLOAD_FILE_TIMEOUT)
                .execute(callback);
    }

}
