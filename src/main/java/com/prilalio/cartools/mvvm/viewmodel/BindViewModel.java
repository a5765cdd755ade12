/*
 * Sends one request asking to bind a device for the logged-in user. It toggles the inherited
 * loading flag around that request and publishes true on success or a MyException on failure.
 */
package com.prilalio.cartools.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.mvvm.BaseViewModel;
import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

/**
 * Asks the administrator of a device to let the current user bind it.
 */
public class BindViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> applyBindDeviceLiveData = new MutableLiveData<>();

    public LiveData<Boolean> getApplyBindDeviceLiveData() {
        return applyBindDeviceLiveData;
    }

    /**
     * 申请绑定设备 objectId; source is where the request comes from (0 = the app).
     */
    public void sendApply(int objectId, int source) {
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        // With no logged-in user an empty user code is sent rather than failing here.
        String userCode = userInfo == null ? "" : userInfo.getUserCode();
        // Raised before the request and lowered in both callbacks below.
        getLoadingLiveData().setValue(true);
        // NetManager.applyBindDevice sends its arguments as source, objectID and userCode.
        NetManager.getInstance().applyBindDevice(source, String.valueOf(objectId), userCode)
                .compose(RxUtils.<String>handlerNetWorkResult())
                .compose(RxUtils.<String>rxScheduler())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        getLoadingLiveData().setValue(false);
                        // Only true is ever published, once per successful request; objectId
                        // reached the server as its decimal string.
                        applyBindDeviceLiveData.setValue(true);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        getLoadingLiveData().setValue(false);
                        // Failures go to the shared error LiveData and leave
                        // applyBindDeviceLiveData unchanged.
                        getErrorLiveData().setValue(new MyException(errorCode, errorMsg));
                    }
                });
    }
}
