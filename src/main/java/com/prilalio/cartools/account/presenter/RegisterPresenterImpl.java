/*
 * Registers a user from a mobile number, an SMS code and a password, and reports the result to a
 * view until release clears it. The password is sent as an MD5 hash, and any failure passes the
 * server's own message to the view.
 */
package com.prilalio.cartools.account.presenter;

import com.prilalio.cartools.account.view.RegisterView;
import com.prilalio.cartools.util.CryptoUtils;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

import java.util.HashMap;

public class RegisterPresenterImpl implements RegisterPresenter {
    private RegisterView mRegisterView;

    public RegisterPresenterImpl(RegisterView registerView) {
        mRegisterView = registerView;
    }

    @Override
    public void register(String mobile, String smsCode, String password) {
        // Holds the three request fields mobile, verifyCode and pwd. The capacity matches the
        // number of entries.
        HashMap<String, Object> devBaseInfo = new HashMap<>(3);

        devBaseInfo.put("mobile", mobile);
        devBaseInfo.put("verifyCode", smsCode);
        devBaseInfo.put("pwd", CryptoUtils.MD5Encode(password));
        NetManager.getInstance()
                  .userRegister(devBaseInfo)
                  .compose(RxUtils.rxScheduler())
                  .subscribe(new HttpObserver<BaseResponse<String>>() {

                      @Override
                      public void onNext(BaseResponse<String> baseResponse) {
                          if (mRegisterView != null) {
                              // Any response that reaches onNext counts as success, and its
                              // content is not checked.
                              mRegisterView.onRegisterSuccess();
                          }
                      }


                      @Override
                      protected void onErrorMsg(int errorCode, String errorMsg) {
                          if (mRegisterView != null) {
                              // Unlike login, the server's errorMsg is shown as is instead of a
                              // fixed retry text.
                              mRegisterView.onRegisterFailed(errorMsg);
                          }
                      }
                  });
    }

    @Override
    public void release() {
        mRegisterView = null;
    }
}
