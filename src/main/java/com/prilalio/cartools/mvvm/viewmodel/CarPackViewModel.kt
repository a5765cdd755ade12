/*
 * Fetches park-stop detail records for one object and day and publishes them through LiveData. The
 * request carries an MD5 hash taken from the current user's stored credentials. The inherited
 * loading and error LiveData are updated around the call.
 */
package com.prilalio.cartools.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prilalio.cartools.GlobalUserInfo
import com.prilalio.cartools.mvvm.BaseViewModel
import com.prilalio.cartools.util.CryptoUtils
import com.prilalio.libbase.base.MyException
import com.prilalio.libbase.utils.RxUtils
import com.prilalio.libnet.HttpObserver
import com.prilalio.libnet.NetManager
import com.prilalio.libnet.model.ParkResponseBean

class CarPackViewModel : BaseViewModel() {
    private val _parkStopDetailLiveData = MutableLiveData<List<ParkResponseBean>>()
    val parkStopDetailLiveData: MutableLiveData<List<ParkResponseBean>> =
        _parkStopDetailLiveData

    /**
     * When there is no user info, this returns before the loading flag is raised; otherwise either
     * callback clears the flag again.
     */
    fun getParkStopDetail(objecid: String, theday: String) {
        if (GlobalUserInfo.getUserInfo() == null)
            return
        loadingLiveData.value = true
        val pwd = if (GlobalUserInfo.getUserInfo().loginpassword.isEmpty()) {
            //未设置密码Md5加密用户名
            CryptoUtils.MD5Encode(GlobalUserInfo.getUserInfo().username)
        } else { //已设置会员密码，Md5加密密码
            CryptoUtils.MD5Encode(GlobalUserInfo.getUserInfo().loginpassword)
        }
        // Keys are sent exactly as written, so the mixed case of UserName and objectid matters.
        // userpwd carries the hash, not the raw value.
        val map = hashMapOf(
            "UserName" to GlobalUserInfo.getUserInfo().username,
            "objectid" to objecid,
            "theday" to theday,
            "userpwd" to pwd
        )

        NetManager.getInstance().getParkStopDetail(map)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<List<ParkResponseBean>>() {
                // The loading flag is cleared before the list is set, so observers see loading end
                // first; the list replaces any earlier value.
                override fun onNext(t: List<ParkResponseBean>) {
                    loadingLiveData.value = false
                    _parkStopDetailLiveData.value = t
                }

                // No error code is filtered here; every failure reaches errorLiveData.
                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }
}
