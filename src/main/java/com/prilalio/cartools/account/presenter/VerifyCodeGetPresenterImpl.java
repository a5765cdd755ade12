/*
 * Requests an SMS verify code for a mobile number through ApiClient with the fixed argument 3, and
 * reports the result to a view. An inner listener turns no network, transport errors and the JSON
 * reply into success or failure messages. Each of those is guarded by a view null check, so
 * results after release are dropped.
 */
package com.prilalio.cartools.account.presenter;

import com.android.volley.VolleyError;
import com.prilalio.cartools.account.view.VerifyCodeGetView;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码
 */
public class VerifyCodeGetPresenterImpl implements VerifyCodeGetPresenter {
    private VerifyCodeGetView mVerifyCodeGetView;

    public VerifyCodeGetPresenterImpl(VerifyCodeGetView verifyCodeGetView) {
        mVerifyCodeGetView = verifyCodeGetView;
    }

    @Override
    public void release() {
        mVerifyCodeGetView = null;
    }

    @Override
    public void getVerifyCode(String mobile) {
        // Each request gets a new listener, which reads the view field only when its callback
        // fires.
        ApiClient.reqVerifyCode(mobile, 3, new VerifyCodeGetListener());
    }

    private class VerifyCodeGetListener extends BaseListener {
        @Override
        public void onNoNetWork() {
            if (mVerifyCodeGetView != null) {
                mVerifyCodeGetView.onVerifyCodeFailed("当前网络不可用，请检查您的网络设置！");
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (mVerifyCodeGetView != null) {
                if (mVerifyCodeGetView != null) {
                    mVerifyCodeGetView.onVerifyCodeFailed("请求失败，请重试！");
                }
            }
        }

        @Override
        public void onReqStart() {

        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            if (mVerifyCodeGetView != null) {
                try {
                    // The reason is read before the code is checked, so a reply missing it fails
                    // even when error is 0. Any non-zero code shows the server's reason, and only
                    // 0 counts as success.
                    int err = jsonObject.getInt("error");
                    String reason = jsonObject.getString("reason");
                    if (err != 0) {
                        mVerifyCodeGetView.onVerifyCodeFailed(reason);
                    } else {
                        mVerifyCodeGetView.onVerifyCodeGetSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply reports the fixed retry message directly. The view was
                    // already checked for null above.
                    mVerifyCodeGetView.onVerifyCodeFailed("请求失败，请重试！");
                }

            }
        }
    }

}
