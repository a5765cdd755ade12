/*
 * Sends IMEI checks and invite answers to the server through NetManager and publishes each outcome
 * on LiveData for the screen to observe. Both calls raise the inherited loading flag before
 * subscribing. They lower it in the success callback and in the error callback alike, so the flag
 * is cleared however the request ends. A failure never touches the result LiveData: it is wrapped
 * as a MyException with the server's code and message and set on the inherited error LiveData.
 */
package com.prilalio.cartools.mvvm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.bean.VerifyImeiBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

/**
 * Checks a scanned or typed IMEI and answers device share invites.
 */
public class VerifyViewModel extends BaseViewModel {

    /**
     * Holds the latest verification result and is written only on success.
     */
    private final MutableLiveData<VerifyImeiBean> verifyImeiLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, once per successful answer, so a refusal (state 2) that succeeds also
     * yields true.
     */
    private final MutableLiveData<Boolean> confirmInviteLiveData = new MutableLiveData<>();

    /**
     * Exposed as read-only LiveData so that only this view model writes it.
     */
    public LiveData<VerifyImeiBean> getVerifyImeiLiveData() {
        return verifyImeiLiveData;
    }

    public LiveData<Boolean> getConfirmInviteLiveData() {
        return confirmInviteLiveData;
    }

    /**
     * 校验设备IMEI; a failure goes to the error LiveData with the server's code and message.
     */
    public void verifyImei(String imei) {
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        // Without a logged-in user the request goes out with user id 0.
        int userId = userInfo == null ? 0 : userInfo.getUserid();
        // LiveData.setValue must run on the main thread, so verifyImei has to be called from
        // there.
        getLoadingLiveData().setValue(true);
        NetManager.getInstance().verifyImei(userId, imei)
                .compose(RxUtils.<VerifyImeiBean>handlerNetWorkResult())
                .compose(RxUtils.<VerifyImeiBean>rxScheduler())
                .subscribe(new HttpObserver<VerifyImeiBean>() {
                    @Override
                    public void onNext(VerifyImeiBean verifyImeiBean) {
                        getLoadingLiveData().setValue(false);
                        verifyImeiLiveData.setValue(verifyImeiBean);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        getLoadingLiveData().setValue(false);
                        getErrorLiveData().setValue(new MyException(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 确认邀请, state 1 同意 / 2 拒绝
     */
    public void confirmInvite(int state, String userCode, String inviteCode) {
        getLoadingLiveData().setValue(true);
        NetManager.getInstance().confirmInvite(state, userCode, inviteCode)
                .compose(RxUtils.<String>handlerNetWorkResult())
                .compose(RxUtils.<String>rxScheduler())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        getLoadingLiveData().setValue(false);
                        confirmInviteLiveData.setValue(true);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        getLoadingLiveData().setValue(false);
                        getErrorLiveData().setValue(new MyException(errorCode, errorMsg));
                    }
                });
    }
}
