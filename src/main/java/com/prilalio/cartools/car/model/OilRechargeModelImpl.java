/*
 * Fetches the oil recharge price list and submits recharge orders through ApiClient. Each JSON
 * reply becomes either a success callback with parsed data or a failure callback with a message.
 * Both requests read an "error" code and a "reason" string first. A nonzero code, a JSON parse
 * error and a missing network all end in the caller's onReqFailed; the first two get there through
 * the same onErrorResponse that transport errors use. onReqStart does nothing in either request.
 */
package com.prilalio.cartools.car.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.prilalio.cartools.car.bean.OilRechargeInfo;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilRechargeModelImpl implements OilRechargeModel {

    @Override
    public void loadRechargeList(final OilRechargeListListener listener) {
        ApiClient.getOilRechargeList(new BaseListener() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    int errorCode = response.getInt("error");
                    // "reason" is read before the code is checked, so a reply without it goes to
                    // the catch block even when "error" is 0.
                    String reason = response.getString("reason");

                    if (errorCode == 0) {
                        JSONObject jsonResult = response.getJSONObject("result");
                        // getString returns the array as JSON text, and fastjson maps that text
                        // onto OilRechargeInfo objects by field name.
                        List<OilRechargeInfo> list = JSON.parseArray(jsonResult.getString("oilPriceList"), OilRechargeInfo.class);
                        listener.onReqSuccess(list);
                    } else {
                        // Sends a server-reported failure through onErrorResponse, so the listener
                        // receives the server's reason as its message.
                        onErrorResponse(new VolleyError(reason));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any missing or mistyped field ends here, and the listener gets a fixed retry
                    // message instead of the parse detail.
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onReqFailed(error.getMessage());
            }

            @Override
            public void onReqStart() {

            }

            @Override
            public void onNoNetWork() {
                listener.onReqFailed("当前网络不可用，请检查您的网络设置！");
            }
        });
    }

    @Override
    public void submitOrder(String objectid, JSONArray goods, int paytype, final SubmitOrderListener listener) {
        ApiClient.submitOrder(objectid, goods, paytype, new BaseListener() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    int errorCode = response.getInt("error");
                    String reason = response.getString("reason");

                    if (errorCode == 0) {
                        JSONObject jsonResult = response.getJSONObject("result");
                        // Copies the seven payment fields one at a time, with the JSON key
                        // "package" stored in wxpackage. If any key is absent, the JSONException
                        // path runs and the listener gets the fixed failure message.
                        OilRechargeInfo.WeiXinPayInfo info = new OilRechargeInfo.WeiXinPayInfo();
                        info.sign = jsonResult.getString("sign");
                        info.timestamp = jsonResult.getString("timestamp");
                        info.wxpackage = jsonResult.getString("package");
                        info.noncestr = jsonResult.getString("noncestr");
                        info.partnerid = jsonResult.getString("partnerid");
                        info.appid = jsonResult.getString("appid");
                        info.prepayid = jsonResult.getString("prepayid");

                        listener.onReqSuccess(info);
                    } else {
                        onErrorResponse(new VolleyError(reason));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onReqFailed(error.getMessage());
            }

            @Override
            public void onReqStart() {

            }

            @Override
            public void onNoNetWork() {
                // A missing network skips the request, so neither onResponse nor onErrorResponse
                // runs and only this fixed message reaches the listener.
                listener.onReqFailed("当前网络不可用，请检查您的网络设置！");
            }
        });
    }


}
