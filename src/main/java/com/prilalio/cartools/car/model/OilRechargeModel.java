/*
 * Contract for loading the oil-card recharge packages and for submitting an order. Each call
 * reports through its own listener with either an error string or the result.
 */
package com.prilalio.cartools.car.model;

import com.prilalio.cartools.car.bean.OilRechargeInfo;

import java.util.List;

import org.json.JSONArray;

/**
 * Loads the oil-card recharge packages and submits recharge orders.
 */
public interface OilRechargeModel {

    void loadRechargeList(OilRechargeListListener listener);

    void submitOrder(String objectid, JSONArray goods, int paytype, SubmitOrderListener listener);

    interface OilRechargeListListener {
        void onReqFailed(String error);

        void onReqSuccess(List<OilRechargeInfo> infos);
    }

    interface SubmitOrderListener {
        void onReqFailed(String error);

        /**
         * Receives the WeChat Pay parameters for the submitted order.
         */
        void onReqSuccess(OilRechargeInfo.WeiXinPayInfo info);
    }
}
