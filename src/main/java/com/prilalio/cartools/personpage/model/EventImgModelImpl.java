/*
 * Fetches event images and event videos through ApiClient and turns each reply into a listener
 * callback. No-network and Volley errors report failure with a null reason; a reply whose error
 * field is nonzero reports failure with the server reason; an error of 0 is parsed with fastjson
 * into a bean and delivered. A JSONException while reading the reply also becomes a failure with a
 * null reason.
 */
package com.prilalio.cartools.personpage.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.personpage.bean.EventImageBean;
import com.prilalio.cartools.personpage.bean.EventVideoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package: com.prilalio.cartools.personpage.model
 */
public class EventImgModelImpl implements EventImgModel{
    @Override
    public void getEventImg(String obejctid, int pSize, int pIndex, String channel, final onEventImgListener listener) {
        ApiClient.getEventImg(obejctid, pSize, pIndex, channel, new BaseListener() {
            // Start of the request is not forwarded, so the listener hears only the outcome.
            @Override
            public void onReqStart() {
            }

            @Override
            public void onNoNetWork() {
                listener.EventImgFailed(null);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.EventImgFailed(null);
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    int error=jsonObject.getInt("error");
                    // reason is read before error is checked, so a reply missing it fails with a
                    // null reason even when error is 0.
                    String reason = jsonObject.getString("reason");
                    if (error!=0){
                        listener.EventImgFailed(reason);
                    }else {

                        // Only the result object is parsed into EventImageBean, unlike the video
                        // call, which parses the whole reply.
                        EventImageBean fServiceTypeBean = JSON.parseObject(jsonObject.getJSONObject("result").toString(), EventImageBean.class);
                        listener.EventImgGet(fServiceTypeBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.EventImgFailed(null);
                }

            }
        });
    }

    @Override
    public void getEventVideo(final String userid, String objectid, int pSize, int pIndex, int type, final String channel, final onEventVideoListener listener) {
        ApiClient.getEventVideo(userid, objectid, pSize, pIndex, type, channel, new BaseListener() {
            @Override
            public void onReqStart() {
            }

            @Override
            public void onNoNetWork() {
                listener.EventVideoFailed(null);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.EventVideoFailed(null);
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    int error = jsonObject.getInt("error");
                    String reason = jsonObject.getString("reason");
                    if (error == 0) {
                        // The whole reply, including error and reason, is handed to fastjson for
                        // EventVideoBean.
                        EventVideoBean situationBean = JSON.parseObject(jsonObject.toString(), EventVideoBean.class);
                        listener.EventVideoGet(situationBean);
                    }else {
                        listener.EventVideoFailed(reason);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.EventVideoFailed(null);
                }
            }


        });
    }
}
