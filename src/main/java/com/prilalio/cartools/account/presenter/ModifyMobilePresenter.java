package com.prilalio.cartools.account.presenter;

/**
 * Changes the phone number of an account.
 */
public interface ModifyMobilePresenter {
    void modifyMobile(int userId, String mobile, String verifyCode);

    void release();
}
