/*
 * Fetches one page of vehicles through DataRepository and caches the list as JSON in SPUtils under
 * "vehicleBeanList". The result is therefore read back from preferences rather than observed
 * through a LiveData; errors go to errorLiveData.
 */
package com.prilalio.cartools.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.prilalio.cartools.mvvm.BaseViewModel
import com.prilalio.cartools.net.model.DataRepository
import com.prilalio.libbase.base.MyException
import com.prilalio.libbase.bean.VehicleBean
import com.prilalio.libbase.utils.GsonUtils
import com.prilalio.libbase.utils.RxUtils
import com.prilalio.libbase.utils.SPUtils
import com.prilalio.libnet.HttpObserver

class SplashViewModel : BaseViewModel() {

    var testLiveData: MutableLiveData<String> = MutableLiveData("Hello World Haaaaa")


    fun getCarList(page: Int, size: Int) {
        // page and size are forwarded unchanged; nothing here sets loadingLiveData to true, and
        // both callbacks only clear it.
        DataRepository.getInstance().getVehicleList(page, size)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<List<VehicleBean>>() {
                override fun onNext(t: List<VehicleBean>) {
                    loadingLiveData.value = false
                    // Each success overwrites the stored string, so only the most recently fetched
                    // page stays cached.
                    SPUtils.putString(
                        "vehicleBeanList",
                        GsonUtils.getInstance().toJson(t)
                    )
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }
}
