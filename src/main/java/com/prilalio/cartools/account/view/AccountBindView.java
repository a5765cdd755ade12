package com.prilalio.cartools.account.view;

/**
 * Callbacks of the account bind/unbind requests.
 */
public interface AccountBindView {
    void onBindSuccess();

    void onUnBindSuccess();

    void onBindFailed(String error);

    void onPhoneUnRegister();
}
