/*
 * Receives the outcomes of two requests: loading the recharge list, with its items, and submitting
 * an order, with payment data.
 */
package com.prilalio.cartools.car.view;

import com.prilalio.cartools.car.bean.OilRechargeInfo;

import java.util.List;

/**
 * View of the oil-card recharge screen.
 */
public interface OilRechargeView {
    void onReqFailed(String errMsg);

    void onReqSuccess(List<OilRechargeInfo> datas);

    void onSubmitOrderFailed(String errMsg);

    void onSubmitOrderSuccess(OilRechargeInfo.WeiXinPayInfo data);
}
