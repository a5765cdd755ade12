package com.prilalio.cartools.account.view;

/**
 * Callbacks of a login.
 */
public interface LoginView {
    void onLoginSuccess();

    void onLoginFailed(String error);
}
