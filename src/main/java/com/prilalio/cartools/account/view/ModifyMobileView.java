package com.prilalio.cartools.account.view;

/**
 * Callbacks of a phone number change.
 */
public interface ModifyMobileView {
    void onModifyMobileSuccess();

    void onModifyMobileFailed(String errorMsg);
}
