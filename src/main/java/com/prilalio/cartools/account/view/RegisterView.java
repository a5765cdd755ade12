package com.prilalio.cartools.account.view;

/**
 * Callbacks of a registration.
 */
public interface RegisterView {
    void onRegisterSuccess();

    void onRegisterFailed(String errorMsg);
}
