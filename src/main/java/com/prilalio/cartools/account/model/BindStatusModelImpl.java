/*
 * Asks the network layer for the bind status of a union id and turns the reply into one listener
 * callback. The request runs through the shared scheduler transformer. Any response that reaches
 * onNext counts as bound, and the other outcomes are chosen from the error code in the observer's
 * error callback.
 */
package com.prilalio.cartools.account.model;

import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

/**
 * 绑定状态
 */
public class BindStatusModelImpl implements BindStatusModel {

    @Override
    public void checkBindStatus(String unionId, final BindStatusCheckListener listener) {
        NetManager.getInstance()
                  .getWechatBindStatus(unionId)
                  .compose(RxUtils.rxScheduler())
                  .subscribe(new HttpObserver<BaseResponse>() {
                      @Override
                      public void onNext(BaseResponse s) {
                          listener.onBind();
                      }

                      @Override
                      protected void onErrorMsg(int errorCode, String errorMsg) {
                          // Only codes 5002 and 5001 are mapped. Every other code reports a fixed
                          // retry message, and the server's errorMsg is ignored.
                          switch (errorCode) {
                              case 5002:
                                  listener.onUnBindWeiXin();
                                  break;
                              case 5001:
                                  listener.onUnRegisterPhone();
                                  break;
                              default:
                                  listener.onBindStatusCheckFailed("请求失败，请重试！");
                                  break;
                          }
                      }
                  });
    }
}
