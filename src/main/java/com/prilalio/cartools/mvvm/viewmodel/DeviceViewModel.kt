/*
 * Fetches recording lists from a dash camera over HTTP and exposes results and failures through
 * LiveData. getDeviceLocalDir builds a query URL aimed directly at the device's own ip and port
 * and publishes the parsed VideoPlaybackBean. The LianYong path is two chained commands:
 * switchLianYongMode sends command 3001 and, only when the XML reply converts to JSON and
 * LianYongWiFiRecordData reports success, calls getLianYongDeviceFileList. That method sends
 * command 3015 and publishes the Gson-parsed LianYongFileListBean. Failures go to the inherited
 * errorLiveData; loadingLiveData is not touched here.
 */
package com.prilalio.cartools.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prilalio.cartools.mvvm.BaseViewModel
import com.prilalio.libbase.base.MyException
import com.prilalio.libbase.utils.GsonUtils
import com.prilalio.libbase.utils.LogUtil
import com.prilalio.libbase.utils.RxUtils
import com.prilalio.libbase.utils.XmlUtils
import com.prilalio.libnet.HttpObserver
import com.prilalio.libnet.NetManager
import com.prilalio.libnet.model.LianYongFileListBean
import com.prilalio.libnet.model.VideoPlaybackBean
import com.prilalio.wifibean.LianYongWiFiRecordData
import okhttp3.ResponseBody

class DeviceViewModel : BaseViewModel() {
    /**
     * Holds the last directory page; deviceLocalDirLiveData returns this same mutable instance,
     * not a read-only view.
     */
    private val _deviceLocalDirLiveData = MutableLiveData<VideoPlaybackBean>()
    val deviceLocalDirLiveData: MutableLiveData<VideoPlaybackBean>
        get() = _deviceLocalDirLiveData
    /**
     * Set only by getLianYongDeviceFileList, so it updates after a successful mode switch or after
     * a direct call.
     */
    private val _lianYongFileListLiveData = MutableLiveData<LianYongFileListBean>()
    val lianYongFileListLiveData: MutableLiveData<LianYongFileListBean>
        get() = _lianYongFileListLiveData

    /**
     * Builds the query from five parameters and requests the device's localfile/getindex endpoint;
     * the result lands in deviceLocalDirLiveData, an error in errorLiveData.
     */
    fun getDeviceLocalDir(ip: String, httpPort: Int, deviceIMEI: String, channel: Int, pageNum: Int, pageSize: Int, lockType: Int) {
        //通过 http 方式获取文件目录
        val params = HashMap<String, String>()
        params["imei"] = deviceIMEI
        params["channel"] = channel.toString()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        params["lockType"] = lockType.toString()
        val stringBuilder = StringBuilder()
        // HashMap gives no fixed iteration order, so the parameters may appear in the URL in any
        // order; values are appended as given, without encoding.
        for ((key, value1) in params) {
            stringBuilder.append(key).append("=").append(value1).append("&")
        }
        var url = ""
        val value = stringBuilder.toString()
        // Removes the trailing '&', e.g. 'imei=A&channel=1&' becomes 'imei=A&channel=1'; the map
        // always holds five entries, so this branch is always taken and url is never left empty.
        if (value.endsWith("&")) {
            url = stringBuilder.toString().substring(0, stringBuilder.toString().length - 1)
        }
        LogUtil.d("设备相册", "imei=${deviceIMEI}channel=${channel}pageNum=${pageNum}pageSize=${pageSize}lockType=${lockType}")
        val url2 = "http://$ip:$httpPort/localfile/getindex?${url}"
        NetManager.getInstance().getDeviceLocalDir(url2)
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .subscribe(object : HttpObserver<VideoPlaybackBean>() {
                    override fun onNext(t: VideoPlaybackBean) {
                        _deviceLocalDirLiveData.value = t
                    }

                    override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                        errorLiveData.value = MyException(errorCode, errorMsg)
                    }
                })
    }

    /**
     *  切换 联咏模式
     */
    fun switchLianYongMode(modeType: Int) {
        // 3001 is sent with modeType as its parameter; the file list is requested only from inside
        // the success path, so the list follows the mode just set.
        NetManager.getInstance().executeCommandByPar(3001, modeType)
                .compose(RxUtils.rxScheduler())
                .subscribe(object : HttpObserver<ResponseBody>() {
                    override fun onNext(t: ResponseBody) {
                        // The body is read once into a string; an empty reply ends here with no
                        // error and no list request.
                        val string = t.string()
                        if (string.isNotEmpty()) {
                            // If the XML cannot be converted, the callback returns silently and
                            // errorLiveData is left unchanged.
                            val jsonObject = XmlUtils.convertXmlToJson(string) ?: return
                            if (LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(jsonObject)) {
                                LogUtil.d("LianYong", "switchLianYongMode 切换模式成功 modeType = ${modeType}")
                                getLianYongDeviceFileList()
                            } else {
                                errorLiveData.value = MyException(-1, "联咏记录仪连接失败")
                                LogUtil.d("LianYong", "联咏记录仪切换模式失败")
                            }
                        }
                    }

                    override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                        // The server message is only logged; the error posted carries errorCode
                        // with fixed text.
                        errorLiveData.value = MyException(errorCode, "联咏记录仪连接失败")
                        LogUtil.d("LianYong", "switchLianYongMode onErrorMsg: " + errorMsg)
                    }
                })
    }

    /**
     *  获取联咏设备文件列表
     */
    fun getLianYongDeviceFileList() {
        NetManager.getInstance().executeCommand(3015)
                .compose(RxUtils.rxScheduler())
                .subscribe(object : HttpObserver<ResponseBody>() {
                    override fun onNext(t: ResponseBody) {
                        // Unlike the mode switch, an empty reply here is reported as an error.
                        val string = t.string()
                        if (string.isNotEmpty()) {
                            val jsonObject = XmlUtils.convertXmlToJson(string) ?: return
                            val jsonString = jsonObject.toString()
                            // The XML-derived JSON is mapped onto LianYongFileListBean; a null
                            // result is dropped without posting an error.
                            val data = GsonUtils.getInstance().fromJson(jsonString, LianYongFileListBean::class.java)
                            if (data != null) {
                                _lianYongFileListLiveData.value = data
                                LogUtil.d("LianYong", "获取文件列表成功 ")
                            }
                        } else {
                            errorLiveData.value = MyException(-1, "获取文件列表失败")
                        }
                    }

                    override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                        errorLiveData.value = MyException(errorCode, "获取文件列表失败")
                        LogUtil.d("LianYong", "getLianYongDeviceFileList onErrorMsg: " + errorMsg)
                    }
                })
    }

}
