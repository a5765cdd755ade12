/*
 * Connects an OilRechargeView to an OilRechargeModelImpl. Each request goes to the model together
 * with one of two listener objects created in the constructor, and each result is passed on to the
 * view. After release clears the view, the null checks in both listeners drop any result that
 * arrives later. Once a view has called release, it receives no more callbacks.
 */
package com.prilalio.cartools.car.presenter;

import com.prilalio.cartools.car.bean.OilRechargeInfo;
import com.prilalio.cartools.car.model.OilRechargeModel;
import com.prilalio.cartools.car.model.OilRechargeModelImpl;
import com.prilalio.cartools.car.view.OilRechargeView;

import java.util.List;

import org.json.JSONArray;

public class OilRechargePersenterImpl implements OilRechargePersenter {

    private OilRechargeView mOilRechargeView;
    private OilRechargeModel mOilRechargeModel;
    private OilRechargeListListenerImpl mOilRechargeListListenerImpl;
    /**
     * Each listener is created once and reused for every request of its kind, so overlapping
     * requests share it and all report to the same view.
     */
    private SubmitOrderListenerImpl mSubmitOrderListenerImpl;

    public OilRechargePersenterImpl(OilRechargeView oilRechargeView) {
        mOilRechargeView = oilRechargeView;
        mOilRechargeModel = new OilRechargeModelImpl();
        mOilRechargeListListenerImpl = new OilRechargeListListenerImpl();
        mSubmitOrderListenerImpl = new SubmitOrderListenerImpl();
    }

    @Override
    public void loadRechargeList() {
        mOilRechargeModel.loadRechargeList(mOilRechargeListListenerImpl);
    }

    @Override
    public void submitOrder(String objectid, JSONArray goods, int paytype) {
        mOilRechargeModel.submitOrder(objectid, goods, paytype, mSubmitOrderListenerImpl);
    }

    /**
     * Requests already in flight still complete. Only their delivery to the view stops.
     */
    @Override
    public void release() {
        mOilRechargeView = null;
    }

    private class OilRechargeListListenerImpl implements OilRechargeModel.OilRechargeListListener {


        @Override
        public void onReqFailed(String error) {
            if (mOilRechargeView != null) {
                mOilRechargeView.onReqFailed(error);
            }
        }

        @Override
        public void onReqSuccess(List<OilRechargeInfo> infos) {
            if (mOilRechargeView != null) {
                mOilRechargeView.onReqSuccess(infos);
            }

        }
    }

    /**
     * Maps the model's generic success and failure callbacks onto the view's order-specific
     * methods.
     */
    private class SubmitOrderListenerImpl implements OilRechargeModel.SubmitOrderListener {


        @Override
        public void onReqFailed(String error) {
            if (mOilRechargeView != null) {
                mOilRechargeView.onSubmitOrderFailed(error);
            }
        }

        @Override
        public void onReqSuccess(OilRechargeInfo.WeiXinPayInfo info) {
            if (mOilRechargeView != null) {
                mOilRechargeView.onSubmitOrderSuccess(info);
            }
        }
    }

}
