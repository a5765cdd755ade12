/*
 * Declares a bind check for a union id whose result arrives through listener callbacks: bound,
 * phone not registered, WeiXin not bound, or failed.
 */
package com.prilalio.cartools.account.model;

/**
 * 绑定状态model
 */
public interface BindStatusModel {
    void checkBindStatus(String unionId, BindStatusCheckListener listener);

    interface BindStatusCheckListener {
        void onBind();

        void onUnRegisterPhone();

        void onUnBindWeiXin();

        void onBindStatusCheckFailed(String error);
    }
}
