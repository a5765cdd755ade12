/*
 * Reports a square video: reportSquareVideo sends the current user's id, or "0" when there is no
 * user info, together with the video id. It posts true to reportLiveData on success or a
 * MyException to errorLiveData on failure, and loadingLiveData is raised before the request and
 * lowered in both callbacks.
 */
package com.prilalio.cartools.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.prilalio.cartools.GlobalUserInfo
import com.prilalio.cartools.mvvm.BaseViewModel
import com.prilalio.libbase.base.MyException
import com.prilalio.libbase.bean.BaseResponse
import com.prilalio.libbase.utils.RxUtils
import com.prilalio.libnet.HttpObserver
import com.prilalio.libnet.NetManager

class ReportViewModel :BaseViewModel() {

    private val _reportLiveData = MutableLiveData<Boolean>()
    val reportLiveData: MutableLiveData<Boolean> = _reportLiveData

    fun reportSquareVideo(videoId: Int) {
        loadingLiveData.value = true
        // GlobalUserInfo.getUserInfo() is read twice; when it returns null the id falls back to
        // "0".
        val userId = if (GlobalUserInfo.getUserInfo() != null) {
            GlobalUserInfo.getUserInfo().userid.toString() + ""
        } else {
            "0"
        }
        // The fixed 1 is passed as is; no handlerNetWorkResult step is applied, so onNext receives
        // the raw BaseResponse and does not inspect it.
        NetManager.getInstance()
            .getSquareVideoReport(userId, videoId, 1)
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<BaseResponse<String>>() {
                override fun onNext(t: BaseResponse<String>) {
                    loadingLiveData.value = false
                    _reportLiveData.value = true
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }
}
