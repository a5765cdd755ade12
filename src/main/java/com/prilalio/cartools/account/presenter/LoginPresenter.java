/*
 * Contract for starting a phone or WeChat login and for releasing the presenter.
 */
package com.prilalio.cartools.account.presenter;

import android.content.Context;

/**
 * Phone and WeChat login.
 */
public interface LoginPresenter {
    void login(Context context, String mobile, String password, String userName, String image);

    void weixinLogin(Context context, String fromUnionid, String userName, String image);

    void release();
}
