/*
 * Wraps DataRepository calls for device status, capture, live streaming, SIM card lookup, device
 * registration and vehicle records, and most of them pass their arguments straight through.
 * getSSvidByRetry is the one stateful method: the retryNum field counts the polling attempts for a
 * stream id, is sent with each request, and is reset to 1 on success, on giving up, or on
 * disposal. Every subscription to it shares that one counter. getSimCardInfo chains two signed
 * card requests, fetching the card type first and then the details for that type.
 */
package com.prilalio.cartools.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import com.prilalio.cartools.net.bean.DeviceCardTypeBean;
import com.prilalio.cartools.net.bean.SsvidInfoBean;
import com.prilalio.cartools.net.bean.VideoCmdBean;
import com.prilalio.cartools.net.bean.VideoPlayback;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.servicepage.bean.CardInfoBean;
import com.prilalio.cartools.servicepage.bean.CardTypeBean;
import com.prilalio.cartools.util.SignatureAlgorithmUtil;
import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.DeviceStatusBean;
import com.prilalio.libbase.bean.ObjectTracksBean;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.exception.RetryException;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 实时抓拍
 */
public class SnapshotViewModel extends ViewModel {
    public static final String TAG = "SnapshotViewModel";
    //重试
    private int retryNum = 1;

    /**
     * desc 查询设备状态
     */
    public Observable<DeviceStatusBean> getDeviceStatus() {
        return DataRepository.getInstance().getDeviceStatus().compose(RxUtils.handlerNetWorkResult());
    }

    /**
     * desc 抓拍(参数通道字节)
     */
    public Observable<BaseResponse> imageCaptrue(List<VehicleBean.CameraInfo> cameraInfoList, int channel) {
        // Only the channel is sent, as its decimal string, so 2 becomes "2".
        return DataRepository.getInstance().imageCaptrue(channel + "");
    }

    /**
     * 抓拍直播(参数通道字节)
     */
    public Observable<BaseResponse> videoCaptrue(List<VehicleBean.CameraInfo> cameraInfoList, int channel) {
        // The channel is sent as its decimal string, the same as in imageCaptrue.
        return DataRepository.getInstance().videoCaptrue(channel + "");
    }

    /**
     * desc 获取直播推流信息
     * param imei 设备imei
     * param channel 通道
     */
    public Observable<BaseResponse<VideoCmdBean>> getLiveStreamInfo(String imei, int channel) {
        return DataRepository.getInstance().getLiveStreamInfo(imei, channel);
    }

    /**
     * desc 获取直播连接数，出错时返回0
     * param imei 设备imei
     * param channel 通道
     */
    public Observable<Integer> getLiveConnectCount(String imei, int channel) {
        // Any failure, including a missing result inside the map step, becomes a count of 0
        // instead of an error.
        return DataRepository.getInstance().getLiveStreamInfo(imei, channel)
                .map(newsSsvidInfoBeanBaseResponse -> newsSsvidInfoBeanBaseResponse.getResult().getTotal())
                .onErrorReturnItem(0);
    }

    /**
     * desc 获取直播流信息
     * param IMEI       设备imei
     * param SSVID      直播流推流id
     * param channel    通道
     * param preChannel 上一个通道
     * param times      当前请求次数
     */
    private Observable<SsvidInfoBean> getSSVIDInfo(String IMEI, int SSVID, int channel, int preChannel, int times) {
        // times carries the current attempt number from retryNum.
        return DataRepository.getInstance().getSSVIDInfo(IMEI, SSVID, channel, preChannel, times)
                .compose(RxUtils.handlerNetWorkResult());
    }

    /**
     * desc   通过重试的方式获取ssvid
     * param IMEI
     * param SSVID
     */
    public Observable<SsvidInfoBean> getSSvidByRetry(String IMEI, int SSVID, int channel, int preChannel) {
        // Starting from just("") and building the request inside flatMap means that each
        // resubscription made by retryWhen rebuilds the request with the current retryNum.
        return Observable.just("")
                .flatMap(s -> getSSVIDInfo(IMEI, SSVID, channel, preChannel, retryNum))
                .doOnNext(ssvidInfoBean -> {
                    // Status 2 counts as not ready. The counter goes up, and the server's wait
                    // time travels inside a RetryException to the retry handler.
                    if (ssvidInfoBean.getStatus() == 2) {
                        retryNum++;
                        throw new RetryException(ssvidInfoBean.getWaitTime());
                    }
                    // Any other status is accepted, and the counter is reset for the next call.
                    retryNum = 1;
                })
                .retryWhen(throwableObservable ->
                        throwableObservable.flatMap(throwable -> {
                            if (throwable instanceof RetryException) {
                                // Trace: attempts 1 to 4 each return status 2 and wait, and a
                                // status 2 on attempt 5 raises retryNum to 6 and fails. That gives
                                // at most five requests and four waits.
                                if (retryNum <= 5) {
                                    // The timer's single emission triggers a resubscription after
                                    // waitTime seconds.
                                    return Observable.timer(((RetryException) throwable).getWaitTime(), TimeUnit.SECONDS);
                                } else {
                                    retryNum = 1;
                                    return Observable.error(new MyException("获取直播地址失败，请稍后重试"));
                                }
                            }
                            // Other errors end the stream at once without a retry and without
                            // resetting retryNum.
                            return Observable.error(throwable);
                        }))
                .doOnDispose(() -> retryNum = 1);
    }

    /**
     * 确认加入
     * state (是否同意加入0、否、1、是)
     * userCode
     * inviteCode=入群信息中的 inviteCode
     */
    public Observable<BaseResponse> confirmInvite(int state, String userCode, String inviteCode) {
        // state is 0 to decline and 1 to accept, and it is passed through unchanged.
        return DataRepository.getInstance().confirmInvite(state, userCode, inviteCode);
    }

    /**
     * 检测终端绑定
     *
     * @param simNum 流量卡的iccid
     */
    public Observable<CardTypeBean> getCardType(String simNum) {
        //timestamp 时间戳
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The timestamp is in Unix seconds and is both sent and signed, so the same value must be
        // used for both.
        Map<String, Object> requestPragrams = new HashMap<>();
        requestPragrams.put("userId", "YOUR_USER_ID");
        requestPragrams.put("num", simNum);
        requestPragrams.put("num_type", "iccid");
        requestPragrams.put("timestamp", timestamp);
        // The signature is derived from the timestamp alone.
        requestPragrams.put("sign", SignatureAlgorithmUtil.getSALinsence(timestamp));
        return DataRepository.getInstance().checkTerminal(requestPragrams).compose(RxUtils.handlerNetWorkResult());
    }

    /**
     * 获取终端信息
     *
     * @param cardType 流量卡类型
     * @param simNum   流量卡号
     */
    public Observable<CardInfoBean> getTerminalDetail(int cardType, String simNum) {
        //timestamp 时间戳
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Uses the same signed parameters as getCardType.
        Map<String, Object> requestPragrams = new HashMap<>();
        requestPragrams.put("userId", "YOUR_USER_ID");
        requestPragrams.put("num", simNum);
        requestPragrams.put("num_type", "iccid");
        requestPragrams.put("timestamp", timestamp);
        requestPragrams.put("sign", SignatureAlgorithmUtil.getSALinsence(timestamp));
        // Names the extra fields asked for in the reply and is sent as an array value.
        String[] optional = new String[]{"package", "imei", "package_usage", "is_reset", "surplus_usage", "packagesn"};
        requestPragrams.put("optional", optional);

        return DataRepository.getInstance().getTerminalDetail(requestPragrams, cardType).compose(RxUtils.handlerNetWorkResult());
    }

    /**
     * Looks up the card type first and then requests the terminal details with that type.
     */
    public Observable<CardInfoBean> getSimCardInfo(String simNum) {
        return getCardType(simNum)
                .map(CardTypeBean::getCard_type)
                .doOnNext(integer -> {
                    // Only card types 1 and 2 go on. Any other type, such as 3, ends the stream
                    // with MyException, and getTerminalDetail is never called.
                    if (1 != integer && 2 != integer) {
                        throw new MyException("未检测到流量卡");
                    }
                })
                .flatMap(integer -> getTerminalDetail(integer, simNum));
    }

    /**
     * @param ip       ip地址
     * @param httpPort 端口号
     * @param imei     设备imei
     */
    public Observable<BaseResponse<VideoPlayback>> checkConnectDeviceWifiValid(String ip, int httpPort, String imei) {
        // Requests the smallest playback page (channel 0, page 1, size 1) from the device's local
        // address, so the call checks the connection rather than loading a list.
        return DataRepository.getInstance().getDevicesLocalVideo(ip, httpPort, imei, 0, 1, 1);
    }


    public Observable<List<VehicleBean>> getVehicleList(int p, int psize) {
        // The response wrapper is dropped. A null result makes map fail, because RxJava 2 rejects
        // null values.
        return DataRepository.getInstance()
                .getVehicleList(p, psize)
                .map(BaseResponse::getResult);
    }

    /**
     * desc 设备注册
     * imei             唯一标识
     * device_type      设备类型
     * iccid            流量卡号
     * apk_version      APK程序版本号
     * hotpot_name      热点名称
     * hotpot_password  热点密码
     * hotpot_ip        热点IP
     * hotpot_port      热点端口号
     */
    public Observable<BaseResponse> registerDevice(String imei,
                                                   String device_type,
                                                   String iccid,
                                                   String apk_version,
                                                   String hotpot_name,
                                                   String hotpot_password,
                                                   String hotpot_ip,
                                                   String hotpot_port) {

        // A blank port becomes 0. Otherwise the untrimmed text is parsed, so non-numeric text
        // throws NumberFormatException before any request is made.
        int port = "".equals(hotpot_port.trim()) ? 0 : Integer.parseInt(hotpot_port);
        return DataRepository.getInstance().registerDevice(
                imei,
                device_type,
                iccid,
                apk_version,
                hotpot_name,
                hotpot_password,
                hotpot_ip,
                port);
    }

    /**
     * 删除车辆
     *
     * @param objectid 车辆的编号
     */
    public Observable<BaseResponse> deleteVehicle(String objectid) {
        // Deletes the vehicle with this id.
        return DataRepository.getInstance().deleteVehicle(objectid);
    }

    /**
     * 读取最新的上报数据
     */
    public Observable<ObjectTracksBean> getDeviceTracks() {
        // The RxUtils transformer unwraps the response into ObjectTracksBean.
        return DataRepository.getInstance().getDeviceTracks().compose(RxUtils.handlerNetWorkResult());
    }

    /**
     * 获取车辆流量卡类型
     *
     * @param iccid 流量卡号
     */
    public Observable<BaseResponse<DeviceCardTypeBean>> deviceCardQuery(String iccid) {
        // The raw response is returned unwrapped.
        return DataRepository.getInstance().deviceCardQuery(iccid);
    }
}
