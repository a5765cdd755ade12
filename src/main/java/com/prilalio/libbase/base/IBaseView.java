/*
 * Loading-indicator contract implemented by both base screen classes, with an optional message.
 */
package com.prilalio.libbase.base;

public interface IBaseView {

    void showLoading(String msg);

    void showLoading();

    void hideLoading();
}
