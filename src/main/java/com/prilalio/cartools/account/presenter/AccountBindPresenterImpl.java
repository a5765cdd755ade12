/*
 * Sends WeChat bind and unbind requests for a mobile number and reports the outcome to a view.
 * Both public calls go through one request that differs only in a type flag and the verify code.
 * Results are dispatched from the observer's error callback. After release clears the view, late
 * results are dropped.
 */
package com.prilalio.cartools.account.presenter;

import com.prilalio.cartools.account.view.AccountBindView;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

/**
 * 账号绑定Presenter
 */
public class AccountBindPresenterImpl implements AccountBindPresenter {
    /**
     * Set by the constructor and nulled by release. Every result path checks it first.
     */
    private AccountBindView mAccountBindView;

    public AccountBindPresenterImpl(AccountBindView accountBindView) {
        this.mAccountBindView = accountBindView;
    }

    @Override
    public void bind(String mobile, String unionid, String verifyCode) {
        bindWeChat(mobile, unionid, verifyCode, 1);
    }

    @Override
    public void unBind(String mobile, String unionid) {
        // Unbinding sends type 0 and an empty verify code, while bind above sends type 1 with the
        // user's code.
        bindWeChat(mobile, unionid, "", 0);
    }


    private void bindWeChat(final String mobile, String unionid, final String verifyCode, final int type) {
        NetManager.getInstance()
                  .bindWechat(mobile, unionid, verifyCode, type)
                  .compose(RxUtils.rxScheduler())
                  .subscribe(new HttpObserver<BaseResponse<String>>() {

                      @Override
                      public void onNext(BaseResponse<String> userIdBaseResponse) {
                          // A normal response is only logged, and no view method runs on this
                          // path.
                          LogUtil.d("AccountBindPresenterImpl", "onNext bindWeChat: ");
                      }

                      // 绑定/解绑结果通过错误码返回
                      @Override
                      protected void onErrorMsg(int errorCode, String errorMsg) {
                          if (mAccountBindView == null) {
                              return;
                          }
                          // Code 100 always maps to unbind success and 101 to bind success,
                          // whichever call started the request. Code 5001 reports an unregistered
                          // phone, and any other code passes the server message to onBindFailed.
                          switch (errorCode) {
                              case 100:
                                  mAccountBindView.onUnBindSuccess();
                                  break;
                              case 101:
                                  mAccountBindView.onBindSuccess();
                                  break;
                              case 5001:
                                  mAccountBindView.onPhoneUnRegister();
                                  break;
                              default:
                                  mAccountBindView.onBindFailed(errorMsg);
                                  break;
                          }
                      }
                  });
    }


    @Override
    public void release() {
        mAccountBindView = null;
    }

}
