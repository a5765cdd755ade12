/*
 * Sends a mobile number change with a verify code through ApiClient and reports success or a
 * failure message to a view. An inner listener maps no network, transport errors and the JSON
 * reply to view calls. Each of those calls is null-checked, so results that arrive after release
 * are dropped.
 */
package com.prilalio.cartools.account.presenter;

import com.android.volley.VolleyError;
import com.prilalio.cartools.account.view.ModifyMobileView;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号
 */

public class ModifyMobilePresenterImpl implements ModifyMobilePresenter {
    private ModifyMobileView mModifyMobileView;

    public ModifyMobilePresenterImpl(final ModifyMobileView modifyMobileView) {
        mModifyMobileView = modifyMobileView;
    }


    @Override
    public void modifyMobile(int userId, String mobile, String verifyCode) {
        // Each request gets a new listener, which reads the view field only when its callback
        // runs.
        ApiClient.modifyMobile(userId, mobile, verifyCode, new ModifyMobileListener());
    }

    @Override
    public void release() {
        mModifyMobileView = null;
    }


    private class ModifyMobileListener extends BaseListener {
        @Override
        public void onNoNetWork() {
            if (mModifyMobileView != null) {
                mModifyMobileView.onModifyMobileFailed("当前网络不可用，请检查您的网络设置！");
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (mModifyMobileView != null) {
                mModifyMobileView.onModifyMobileFailed("请求失败，请重试！");
            }
        }

        @Override
        public void onReqStart() {

        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            if (mModifyMobileView != null) {
                try {
                    // The reason is read before the code is checked, so a reply without a reason
                    // key fails even when error is 0. Any non-zero code shows the server's reason,
                    // for example error 1 shows whatever reason text was sent.
                    int err = jsonObject.getInt("error");
                    String reason = jsonObject.getString("reason");
                    if (err != 0) {
                        mModifyMobileView.onModifyMobileFailed(reason);
                    } else {
                        mModifyMobileView.onModifyMobileSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply goes through onErrorResponse, so it shows the same retry
                    // message as a transport error.
                    onErrorResponse(new VolleyError());
                }
            }
        }
    }
}
