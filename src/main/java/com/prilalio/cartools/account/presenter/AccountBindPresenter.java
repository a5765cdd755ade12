package com.prilalio.cartools.account.presenter;

/**
 * Binds or unbinds a WeChat account (unionid) and a phone account.
 */
public interface AccountBindPresenter {
    void bind(String mobile, String unionid, String verifyCode);

    void unBind(String mobile, String unionid);

    void release();
}
