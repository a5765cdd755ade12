package com.prilalio.cartools.account.view;

/**
 * Callbacks of an SMS verify code request.
 */
public interface VerifyCodeGetView {
    void onVerifyCodeGetSuccess();

    void onVerifyCodeFailed(String errorMsg);
}
