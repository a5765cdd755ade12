/*
 * Fetches the list of share topics from the server and hands it to a ShareTopicGetListener, either
 * as a list of strings or as a failure message. Network, transport and parse problems all become a
 * failure message, so each response path ends in one of the listener's two callbacks.
 */
package com.prilalio.cartools.square.model;

import com.android.volley.VolleyError;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareTopicModelImpl implements ShareTopicModel {

    @Override
    public void getShareTopic(ShareTopicGetListener listener) {
        final ShareTopicGetListener finalListener = listener;
        //获取分享话题列表
        ApiClient.getShareVideoTopics(new BaseListener() {

            @Override
            public void onReqStart() {

            }

            @Override
            public void onNoNetWork() {
                finalListener.onGetShareTopicFailed("当前网络不可用，请检查您的网络设置！");
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                finalListener.onGetShareTopicFailed("请求失败，请重试！");
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Both fields are read before the error check. A response without a reason
                    // string therefore throws here and ends as the generic failure, even when
                    // error is 0.
                    int error = response.getInt("error");
                    String reason = response.getString("reason");

                    if (error != 0) {
                        finalListener.onGetShareTopicFailed(reason);
                    } else {
                        // An empty result array still counts as success and yields an empty list.
                        JSONArray jsonArray = response.getJSONArray("result");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String topic = jsonArray.getString(i);
                            list.add(topic);
                        }
                        finalListener.onGetShareTopicSuccess(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures go through the transport-error path, so the listener sees the
                    // same retry message as for a failed request.
                    onErrorResponse(new VolleyError());
                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
