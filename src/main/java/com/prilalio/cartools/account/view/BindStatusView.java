/*
 * Callback interface for the outcomes of a binding status check.
 */
package com.prilalio.cartools.account.view;

public interface BindStatusView {
    void onBind();

    void onUnRegisterPhone();

    void onUnBindWeixin();

    void onBindStatusCheckFailed(String errMsg);
}
