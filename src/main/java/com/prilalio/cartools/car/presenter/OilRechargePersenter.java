package com.prilalio.cartools.car.presenter;

import org.json.JSONArray;

/**
 * Presenter of the oil-card recharge screen.
 */
public interface OilRechargePersenter {
    void loadRechargeList();

    void submitOrder(String objectid, JSONArray goods, int paytype);

    void release();
}
