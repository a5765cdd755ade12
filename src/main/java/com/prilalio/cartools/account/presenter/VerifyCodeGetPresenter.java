package com.prilalio.cartools.account.presenter;

/**
 * Requests an SMS verify code.
 */
public interface VerifyCodeGetPresenter {
    void getVerifyCode(String mobile);

    void release();
}
