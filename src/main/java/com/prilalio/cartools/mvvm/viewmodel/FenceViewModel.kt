/*
 * Drives geofence create, read, update, delete, bind and unbind calls for a tracked object and
 * reports outcomes through LiveData. Each method raises the inherited loadingLiveData, builds its
 * parameters, sends the request through NetManager, and lowers loadingLiveData in both the success
 * and error callbacks. Results reach the UI as the fetched list, the Int returned by addFence, or
 * a Boolean flag per operation that starts false and is only ever set to true. Failures go to
 * errorLiveData, except in getFence, which only clears the loading state.
 */
package com.prilalio.cartools.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prilalio.cartools.mvvm.BaseViewModel
import com.prilalio.libbase.base.MyException
import com.prilalio.libbase.bean.BaseResponse
import com.prilalio.libbase.bean.FenceBean
import com.prilalio.libbase.utils.RxUtils
import com.prilalio.libnet.HttpObserver
import com.prilalio.libnet.NetManager

class FenceViewModel : BaseViewModel() {
    /**
     * Replaced wholesale by each getFence success; never cleared on error, so a failed refresh
     * leaves the previous list in place.
     */
    private val _fenceListLiveData = MutableLiveData<List<FenceBean>>()
    val fenceListLiveData: MutableLiveData<List<FenceBean>>
        get() = _fenceListLiveData
    /**
     * Holds the Int payload from addFence; it has no initial value, so observers receive nothing
     * until the first add succeeds.
     */
    private val _addFenceLiveData = MutableLiveData<Int>()
    val addFenceLiveData: MutableLiveData<Int>
        get() = _addFenceLiveData
    /**
     * These Boolean flags start false and this class never resets them, so an observer attached
     * after a success still receives true, and each further success sets true again and notifies
     * observers again.
     */
    private val _delFenceLiveData = MutableLiveData<Boolean>(false)
    val delFenceLiveData: MutableLiveData<Boolean>
        get() = _delFenceLiveData
    private val _bindFenceLiveData = MutableLiveData<Boolean>(false)
    val bindFenceLiveData: MutableLiveData<Boolean>
        get() = _bindFenceLiveData
    private val _removeObjectFenceLiveData = MutableLiveData<Boolean>(false)
    val removeObjectFenceLiveData: MutableLiveData<Boolean>
        get() = _removeObjectFenceLiveData
    private val _updateFenceLiveData = MutableLiveData<Boolean>(false)
    val updateFenceLiveData: MutableLiveData<Boolean>
        get() = _updateFenceLiveData

    /**
     * Parameters arrive as (objectId, userId, holdId) but are passed to NetManager.getFence as
     * (userId, objectId, holdId); keep that order when editing either side.
     */
    fun getFence(objectId: Int, userId: Int, holdId: Int) {
        loadingLiveData.value = true
        NetManager.getInstance().getFence(userId, objectId, holdId)
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .subscribe(object : HttpObserver<List<FenceBean>>() {
                    override fun onNext(t: List<FenceBean>) {
                        loadingLiveData.value = false
                        _fenceListLiveData.value = t
                    }

                    // The error ends the loading state and nothing else; errorLiveData is not set,
                    // unlike every other method in this class.
                    override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                        loadingLiveData.value = false
                    }
                })
    }
    /**
     * Values go into the map as given; the keys 'userid' and 'objectID' differ in casing from the
     * 'userId'/'objectId' keys used by delete, bind and remove, and updateFence repeats this
     * spelling, so each key must match what its endpoint reads.
     */
    fun addFence(
        holdId: Int,
        fenceName: String,
        userid: Int,
        objectID: Int,
        radius: Int,
        address: String,
        fenceLat: String,
        fenceLon: String,
        alarmType: Int
    ) {
        loadingLiveData.value = true
        val map = HashMap<String, Any>()
        map["holdId"] = holdId
        map["fenceName"] = fenceName
        map["userid"] = userid
        map["objectID"] = objectID
        map["radius"] = radius
        map["fenceLat"] = fenceLat
        map["address"] = address
        map["fenceLon"] = fenceLon
        map["alarmType"] = alarmType
        // This call and getFence pass through handlerNetWorkResult, so the observer receives
        // the Int payload rather than a BaseResponse.
        NetManager.getInstance().addFence(map).compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<Int>() {
                // Loading is cleared before the result is posted, so an observer reacting to the
                // new value already sees loadingLiveData as false.
                public override fun onNext(t: Int) {
                    loadingLiveData.setValue(false)
                    _addFenceLiveData.setValue(t)
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    loadingLiveData.setValue(false)
                    errorLiveData.setValue(MyException(errorCode, errorMsg))
                }
            })
    }


    /**
     * Sends userId, objectId and fenceId; the fence list is not updated here, so getFence has to
     * run again to reflect the removal.
     */
    fun deleteFence(objectId: Int, userId: Int, fenceId: Int) {
        loadingLiveData.value = true
        val map = HashMap<String, Any>()
        map["userId"] = userId
        map["objectId"] = objectId
        map["fenceId"] = fenceId
        // bindFence, removeObjectFence and updateFence skip handlerNetWorkResult, so the raw
        // BaseResponse reaches their onNext. Its contents are not read, so any delivered response
        // sets their flag to true.
        NetManager.getInstance().delFence(map)
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .subscribe(object : HttpObserver<String>() {
                    // The String payload is ignored; reaching onNext is what counts as success.
                    override fun onNext(t: String) {
                        loadingLiveData.value = false
                        _delFenceLiveData.value = true
                    }

                    override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                        loadingLiveData.value = false
                        errorLiveData.value = MyException(errorCode, errorMsg)
                    }
                })
    }

    /**
     * Attaches fenceId to objectId with the given alarmType; success is signalled only through
     * bindFenceLiveData, with no returned data kept.
     */
    fun bindFence(
            fenceId: Int,
            objectId: Int,
            alarmType: Int,
            userId: Int,
            holdId: Int
    ) {
        loadingLiveData.value = true
        val map = HashMap<String, Any>()
        map["holdId"] = holdId
        map["objectId"] = objectId
        map["userId"] = userId
        map["fenceId"] = fenceId
        map["alarmType"] = alarmType
        NetManager.getInstance().bindFence(map)
                .compose(RxUtils.rxScheduler())
                .subscribe(object : HttpObserver<BaseResponse<String>>() {
                    override fun onNext(t: BaseResponse<String>) {
                        loadingLiveData.value = false
                        _bindFenceLiveData.value = true
                    }

                    override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                        loadingLiveData.value = false
                        errorLiveData.value = MyException(errorCode, errorMsg)
                    }
                })
    }

    /**
     * Needs only fenceId and objectId; unlike deleteFence it sends no userId, and it reports
     * through removeObjectFenceLiveData rather than delFenceLiveData.
     */
    fun removeObjectFence(
            fenceId: Int,
            objectId: Int
    ) {
        loadingLiveData.value = true
        val map = HashMap<String, Any>()
        map["fenceId"] = fenceId
        map["objectId"] = objectId
        NetManager.getInstance().removeObjectFence(map)
                .compose(RxUtils.rxScheduler())
                .subscribe(object : HttpObserver<BaseResponse<String>>() {
                    override fun onNext(t: BaseResponse<String>) {
                        loadingLiveData.value = false
                        _removeObjectFenceLiveData.value = true
                    }

                    override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                        loadingLiveData.value = false
                        errorLiveData.value = MyException(errorCode, errorMsg)
                    }
                })
    }

    /**
     * Sends the nine keys addFence uses plus fenceId, which picks the fence to overwrite; there is
     * no partial update, all ten values go out on every call.
     */
    fun updateFence(
            fenceId: Int,
            holdId: Int,
            fenceName: String,
            userid: Int,
            objectID: Int,
            radius: Int,
            address: String,
            fenceLat: String,
            fenceLon: String,
            alarmType: Int
    ) {
        loadingLiveData.value = true
        val map = HashMap<String, Any>()
        map["fenceId"] = fenceId
        map["holdId"] = holdId
        map["fenceName"] = fenceName
        map["userid"] = userid
        map["objectID"] = objectID
        map["radius"] = radius
        map["fenceLat"] = fenceLat
        map["address"] = address
        map["fenceLon"] = fenceLon
        map["alarmType"] = alarmType
        NetManager.getInstance().updateFence(map)
                .compose(RxUtils.rxScheduler())
                .subscribe(object : HttpObserver<BaseResponse<String>>() {
                    override fun onNext(t: BaseResponse<String>) {
                        loadingLiveData.value = false
                        _updateFenceLiveData.value = true
                    }

                    // On failure updateFenceLiveData keeps its old value, which may already be
                    // true from an earlier success.
                    override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                        loadingLiveData.value = false
                        errorLiveData.value = MyException(errorCode, errorMsg)
                    }
                })

    }
}
