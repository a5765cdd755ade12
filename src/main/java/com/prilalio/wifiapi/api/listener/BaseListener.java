/*
 * One callback type for recorder requests: Volley success and error, ApiClient's start notice, and
 * a no-network case.
 */
package com.prilalio.wifiapi.api.listener;

import com.android.volley.Response;
import com.prilalio.wifiapi.api.ApiClient;

/**
 * 记录仪请求的回调：开始、成功（文本回复）、失败和无网络。
 */
public abstract class BaseListener implements Response.Listener<String>, Response.ErrorListener, ApiClient.onReqStartListener {

    public abstract void onNoNetWork();
}
