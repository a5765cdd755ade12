/*
 * Loads cloud-storage and trip data for a device object from NetManager and publishes each kind of
 * result on its own LiveData. Every request follows one path: build the parameters, pass the
 * Observable through RxUtils.handlerNetWorkResult and RxUtils.rxScheduler, then subscribe with an
 * HttpObserver. Its onNext sets the matching LiveData, and its onErrorMsg may post a MyException
 * to the inherited errorLiveData. Most calls also drive the inherited loadingLiveData, setting it
 * to the caller's showLoading value and clearing it in both callbacks. A few calls skip reporting
 * certain errors, so observers then get neither data nor an error.
 */
package com.prilalio.cartools.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prilalio.cartools.mvvm.BaseViewModel
import com.prilalio.libbase.base.MyException
import com.prilalio.libbase.utils.RxUtils
import com.prilalio.libnet.HttpObserver
import com.prilalio.libnet.NetManager
import com.prilalio.libnet.model.CalendarBean
import com.prilalio.libnet.model.EventBean
import com.prilalio.libnet.model.EventTracksBean
import com.prilalio.libnet.model.TimeLineBean
import com.prilalio.libnet.model.UserPackageBean
import com.prilalio.libnet.model.VideoLable
import com.prilalio.libnet.model.VideoListBean

class CloudViewModel : BaseViewModel() {
    /**
     * Each public property below is the same MutableLiveData object as its private field, so
     * values set on the private field reach observers of the public name.
     */
    private val _videoListBeanLiveData = MutableLiveData<VideoListBean>()
    val videoListBeanLiveData = _videoListBeanLiveData

    private val _timeLineLiveData = MutableLiveData<TimeLineBean>()
    val timeLineLiveData = _timeLineLiveData

    private val _userPackageBeanLiveData = MutableLiveData<List<UserPackageBean>>()
    val userPackageBeanLiveData = _userPackageBeanLiveData

    private val _calendarBeanLiveData = MutableLiveData<List<CalendarBean>>()
    val calendarBeanLiveData = _calendarBeanLiveData

    private val _historyTrackLiveData = MutableLiveData<List<EventTracksBean>>()
    val historyTrackLiveData = _historyTrackLiveData

    private val _videoLabelLiveData = MutableLiveData<List<VideoLable>>()
    val videoLabelLiveData = _videoLabelLiveData

    private val _travelTodayLiveData = MutableLiveData<EventBean>()
    val travelTodayLiveData = _travelTodayLiveData

    private val _eventTodayLiveData = MutableLiveData<EventBean>()
    val eventTodayLiveData = _eventTodayLiveData

    /**
     * 查询云存储文件列表
     * @param channel 通道
     * @param showLoading 是否显示加载弹窗
     */
    fun getCloudFileList(
        userid: Int,
        objectId: Int,
        channel: Int,
        begin_time: Long,
        end_time: Long,
        showLoading: Boolean = false
    ) {
        // The flag is set to showLoading rather than forced true, so a call left at the default
        // false also hides a spinner raised by another pending call.
        loadingLiveData.value = showLoading
        // All five values are always sent, including zero times, unlike getCloudTimeLine, which
        // drops zero bounds.
        val map = hashMapOf(
            "userid" to userid,
            "objectId" to objectId,
            "channel" to channel,
            "begin_time" to begin_time,
            "end_time" to end_time
        )
        NetManager.getInstance().getCloudFileList(map)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<VideoListBean>() {
                override fun onNext(t: VideoListBean) {
                    loadingLiveData.value = false
                    _videoListBeanLiveData.value = t
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }

    /**
     * 获取时间轴
     * @param cur_date 当前日期，为空时改传 sliding_type
     */
    fun getCloudTimeLine(
        userid: Int,
        objectId: Int,
        channel: Int,
        cur_date: String,
        begin_time: Long,
        end_time: Long,
        sliding_type: Int,
        showLoading: Boolean
    ) {
        loadingLiveData.value = showLoading
        // The map is typed as Any so that the String and Long optional entries added below fit
        // alongside the Int ones.
        val map =
            hashMapOf<String, Any>(
                "userid" to userid,
                "objectId" to objectId,
                "channel" to channel
            )
        // Exactly one of cur_date and sliding_type is sent. For example, cur_date "" with
        // sliding_type 1 sends sliding_type=1 and no cur_date, while cur_date "x" sends only
        // cur_date.
        if (cur_date.isNotEmpty()) {
            map["cur_date"] = cur_date
        } else {
            map["sliding_type"] = sliding_type
        }
        // A zero time means no bound is sent. For example, begin_time 0 with end_time 5000 adds
        // only end_time=5000 to the map.
        if (begin_time != 0L) map["begin_time"] = begin_time
        if (end_time != 0L) map["end_time"] = end_time

        NetManager.getInstance().getTimeLineList(map).compose(
            RxUtils.handlerNetWorkResult()
        )
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<TimeLineBean>() {
                override fun onNext(t: TimeLineBean) {
                    loadingLiveData.value = false
                    _timeLineLiveData.value = t
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    loadingLiveData.value = false
                    // Error code -903 still clears the loading flag but is not posted, so
                    // observers see neither new data nor an error for it.
                    if (errorCode != -903) {
                        errorLiveData.value = MyException(errorCode, errorMsg)
                    }
                }
            })
    }

    /**
     * 获取用户套餐
     */
    fun getUserPackageInfo(objectID: String, userid: Int) {
        // This call never touches loadingLiveData, so it cannot hide a spinner owned by another
        // request. Note the argument order: userid comes before objectID. As in getCloudTimeLine,
        // -903 is not reported.
        NetManager.getInstance().getUserPackageInfo(userid, objectID)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<List<UserPackageBean>>() {
                override fun onNext(t: List<UserPackageBean>) {
                    _userPackageBeanLiveData.value = t
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    if (errorCode != -903)
                        errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }

    /**
     * 获取日历
     */
    fun getCloudCalender(userid: Int, objectId: Int, date: String, showLoading: Boolean) {
        // The date argument is sent under the key month, not date.
        val map = hashMapOf(
            "userid" to userid, "objectId" to objectId, "month" to date
        )
        loadingLiveData.value = showLoading
        NetManager.getInstance().getCloudCalendar(map)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<List<CalendarBean>>() {
                override fun onNext(t: List<CalendarBean>) {
                    loadingLiveData.value = false
                    _calendarBeanLiveData.value = t
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }

    fun getHistoryTracks(
        stime: String,
        etime: String,
        objectId: Int,
        carno: Int,
        exact: Int,
        showLoading: Boolean
    ) {
        // Every value is a String: the Int arguments are converted, so objectId 42 becomes "42".
        // This makes the map a HashMap<String, String>, unlike the other requests, which send
        // numbers as numbers.
        val map = hashMapOf(
            "stime" to stime, "etime" to etime, "objectId" to objectId.toString(),
            "carno" to carno.toString(), "exact" to exact.toString()
        )
        loadingLiveData.value = showLoading
        NetManager.getInstance().getHistoryTracks(map)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<List<EventTracksBean>>() {

                override fun onNext(t: List<EventTracksBean>) {
                    loadingLiveData.value = false
                    _historyTrackLiveData.value = t
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }

    fun getVideoLabel(
        stime: String,
        etime: String,
        objectId: Int,
        sourceType: Int,
        showLoading: Boolean
    ) {
        loadingLiveData.value = showLoading
        // objectId is passed as a String while sourceType stays an Int; stime and etime follow in
        // that order.
        NetManager.getInstance().getVideoLabel(objectId.toString(), sourceType, stime, etime)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<List<VideoLable>>() {
                override fun onNext(t: List<VideoLable>) {
                    loadingLiveData.value = false
                    _videoLabelLiveData.value = t
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    loadingLiveData.value = false
                    // 查无数据时不报错
                    if (errorMsg?.contains("查无数据") != true) {
                        errorLiveData.value = MyException(errorCode, errorMsg)
                    }
                }

            })
    }

    /**
     * 获取当天行程事件
     * @param objectId
     */
    fun getObjectTravelToday(objectId: String) {
        // Neither this call nor getObjectEventToday changes loadingLiveData, and neither filters
        // error codes, so every failure, -903 included, reaches errorLiveData.
        NetManager.getInstance().getObjectTravelToday(objectId)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<EventBean>() {
                override fun onNext(t: EventBean) {
                    _travelTodayLiveData.value = t
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }

            })
    }

    /**
     * 获取当天行程异常
     */
    fun getObjectEventToday(objectId: String) {
        NetManager.getInstance().getObjectEventToday(objectId)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<EventBean>() {
                // Both today calls return EventBean but write to separate LiveData, so observers
                // can tell trip results from abnormal-event results.
                override fun onNext(t: EventBean) {
                    _eventTodayLiveData.value = t
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }

            })
    }

}
