package com.prilalio.cartools.account.presenter;

/**
 * Asks whether a WeChat account (unionid) is bound to a phone account.
 */
public interface BindStatusPresenter {
    void checkBindStatus(String unionid);

    void cancel();
}
