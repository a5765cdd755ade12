/*
 * Fetches one member record for a user code and an IMEI and publishes it, with failures wrapped as
 * MyException on the shared error LiveData.
 */
package com.prilalio.cartools.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prilalio.cartools.mvvm.BaseViewModel;
import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.MemberListBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

/**
 * Loads the current user's member entry of a device for the web pages that share it.
 */
public class BrowserViewModel extends BaseViewModel {

    /**
     * Replaced by each successful reply, so an observer attached later gets the latest record.
     */
    private final MutableLiveData<MemberListBean> memberLiveData = new MutableLiveData<>();

    public LiveData<MemberListBean> getMemberLiveData() {
        return memberLiveData;
    }

    /**
     * 获取车友信息 (same request as PersonViewModel.getMember)
     */
    public void getMember(String userCode, String imei) {
        // Unlike most requests in these view models, this one neither raises nor clears the
        // loading flag.
        NetManager.getInstance().getMember(userCode, imei)
                .compose(RxUtils.<MemberListBean>handlerNetWorkResult())
                .compose(RxUtils.<MemberListBean>rxScheduler())
                .subscribe(new HttpObserver<MemberListBean>() {
                    @Override
                    public void onNext(MemberListBean memberListBean) {
                        memberLiveData.setValue(memberListBean);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        // The member LiveData keeps its previous value when the request fails.
                        getErrorLiveData().setValue(new MyException(errorCode, errorMsg));
                    }
                });
    }
}
