// Stand-in for xUtils 2.6.x HttpUtils (com.lidroid.xutils; not served): downloads handed on to OkHttp 3, reported
// through the RequestCallBack on the main thread as xUtils does.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import okhttp3.OkHttpClient;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public HttpUtils() {
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        if (url == null) {
            throw new IllegalArgumentException("url may not be null");
        }
        if (target == null) {
            throw new IllegalArgumentException("target may not be null");
        }
        HttpHandler<File> handler = new HttpHandler<>(callback);
        handler.download(CLIENT, url, target, autoResume, autoRename);
        return handler;
    }
}
