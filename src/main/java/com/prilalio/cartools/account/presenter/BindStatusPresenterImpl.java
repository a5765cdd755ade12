/*
 * Runs a bind check through a model it creates itself and forwards each outcome to a view. The
 * inner listener reads the view field when each callback fires, so clearing the field in cancel
 * silences any result still in flight. Cancel does not stop the request itself.
 */
package com.prilalio.cartools.account.presenter;

import com.prilalio.cartools.account.model.BindStatusModel;
import com.prilalio.cartools.account.model.BindStatusModelImpl;
import com.prilalio.cartools.account.view.BindStatusView;

/**
 * 绑定状态
 */
public class BindStatusPresenterImpl implements BindStatusPresenter {
    private BindStatusView  mBindStatusView;
    private BindStatusModel mBindStatusModel;

    public BindStatusPresenterImpl(BindStatusView bindStatusView) {
        mBindStatusModel = new BindStatusModelImpl();
        mBindStatusView = bindStatusView;
    }

    @Override
    public void checkBindStatus(String unionid) {
        // Each call gets a new listener, so several checks may run at once and all of them report
        // to the same view field.
        mBindStatusModel.checkBindStatus(unionid, new BindStatusCheckListenerImpl());
    }

    @Override
    public void cancel() {
        mBindStatusView = null;
    }

    /**
     * A non-static inner class, so every callback sees the current view field. Each method is a
     * null-checked pass-through to the matching view method.
     */
    private class BindStatusCheckListenerImpl implements BindStatusModel.BindStatusCheckListener {

        @Override
        public void onBind() {
            if (mBindStatusView != null) {
                mBindStatusView.onBind();
            }
        }

        @Override
        public void onUnRegisterPhone() {
            if (mBindStatusView != null) {
                mBindStatusView.onUnRegisterPhone();
            }
        }

        @Override
        public void onUnBindWeiXin() {
            if (mBindStatusView != null) {
                mBindStatusView.onUnBindWeixin();
            }
        }

        @Override
        public void onBindStatusCheckFailed(String error) {
            if (mBindStatusView != null) {
                mBindStatusView.onBindStatusCheckFailed(error);
            }
        }
    }
}
