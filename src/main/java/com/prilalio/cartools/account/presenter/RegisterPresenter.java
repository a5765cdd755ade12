package com.prilalio.cartools.account.presenter;

/**
 * Registers a new account.
 */
public interface RegisterPresenter {
    void register(String mobile, String smsCode, String password);

    void release();
}
