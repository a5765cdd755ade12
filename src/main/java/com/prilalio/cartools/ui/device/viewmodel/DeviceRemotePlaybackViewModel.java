/*
 * Drives remote video playback for one device: it fetches recorded time ranges, video labels and
 * device status, starts and stops a playback session and keeps it alive with heartbeats. Each
 * request goes through the DataRepository singleton, except addDeviceTask, which calls the HTTP
 * API directly. The calls share state held in this instance. cloudType is taken from the latest
 * timeline or playback reply and sent with later playback calls. mCurrentPlayId is set when
 * playback starts and cleared when it stops, so getRemotePlayPath must succeed before
 * stopRemotePlay or remotePlayHeartBeat send any request.
 */
package com.prilalio.cartools.ui.device.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.RemotePlayBean;
import com.prilalio.cartools.net.bean.UploadTaskBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.libnet.HttpMethods;
import com.prilalio.cartools.ui.widget.TimeSlice;
import com.prilalio.cartools.util.ResourceUtils;
import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.DeviceStatusBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.VideoLable;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceRemotePlaybackViewModel extends ViewModel {
    private String objectID;
    private int channel;
    /**
     * Filled from server replies rather than by a setter, so it stays 0 until a timeline or
     * playback reply has been received.
     */
    private int cloudType;

    /** Remote playback (1) first: DeviceRemoteVideoPlayActivity opens with its button selected. */
    private int sourceType = 1;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    /**
     * Session id of the running playback; null means nothing is playing, which stopRemotePlay
     * reports as an error and remotePlayHeartBeat skips.
     */
    private String mCurrentPlayId;

    /**
     * All time parameters are sent as text in this pattern, formatted in the default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public Observable<BaseResponse> setDeviceSettingCmd(int userID, String imei, String paramType, String paramValue) {
        return DataRepository.getInstance().setDeviceSettingCmd(userID, imei, paramType, paramValue);
    }

    public Observable<List<TimeSlice>> getTimeLineList(long beginTimeStamp, long endTimeStamp) {
        return DataRepository.getInstance()
                .getTimeLineList(objectID, channel, sourceType, sdf.format(new Date(beginTimeStamp)), sdf.format(new Date(endTimeStamp)))
                .compose(RxUtils.handlerNetWorkResult())
                .map(bean -> {
                    // This side effect runs on each emitted reply, so the cloud type reported here
                    // is reused by getRemotePlayPath.
                    cloudType = bean.getCloudType();
                    List<TimeSlice> data = new ArrayList<>();
                    for (TimeLineBean.TimeLines timeLines : bean.getTimeLines()) {
                        // The server gives seconds as strings, and multiplying by 1000 gives the
                        // milliseconds TimeSlice uses, so "90" becomes 90000. A non-numeric value
                        // throws and fails the stream.
                        long beginTime = Long.valueOf(timeLines.getStart()) * 1000;
                        long endTime = Long.valueOf(timeLines.getEnd()) * 1000;
                        data.add(new TimeSlice(beginTime, endTime, ResourceUtils.INSTANCE.getColor(R.color.seekBarColor)));
                    }
                    return data;
                });
    }

    public Observable<RemotePlayBean> getRemotePlayPath(long date) {
        return DataRepository.getInstance()
                .getRemotePlay(objectID, channel, sourceType, cloudType, sdf.format(new Date(date)))
                .compose(RxUtils.handlerNetWorkResult())
                .doOnNext(remotePlayBeans -> {
                    cloudType = remotePlayBeans.getCloudType();
                    // Remembered so that stop and heartbeat calls can name this session; starting
                    // a new playback replaces the previous id.
                    mCurrentPlayId = remotePlayBeans.getPlayId();
                });
    }

    public Observable<BaseResponse> stopRemotePlay() {
        // Fails at once, without a request, when no session is known.
        if (mCurrentPlayId == null)
            return Observable.error(new MyException("当前没有在播放"));
        return DataRepository.getInstance().stopRemotePlay(objectID, channel, sourceType, cloudType, mCurrentPlayId)
                .doOnNext(remotePlayBeans -> mCurrentPlayId = null);
    }

    public Observable<List<VideoLable>> getVideoLable(Date startTimeStamp, Date endTimeStamp) {
        return DataRepository.getInstance()
                .getVideoLable(objectID, channel, sourceType, sdf.format(startTimeStamp), sdf.format(endTimeStamp))
                .compose(RxUtils.handlerNetWorkResult());
    }


    /**
     * 获取设备状态
     */
    public Observable<DeviceStatusBean> getDeviceStatus() {
        return DataRepository.getInstance()
                .getDeviceStatus(objectID)
                .compose(RxUtils.handlerNetWorkResult());
    }


    public Observable<BaseResponse> remotePlayHeartBeat() {
        // Unlike stopRemotePlay, an empty id also counts as no session, and the stream completes
        // without emitting, so a periodic caller sends nothing.
        if (TextUtils.isEmpty(mCurrentPlayId))
            return Observable.empty();
        return DataRepository.getInstance()
                .remotePlayHeartBeat(mCurrentPlayId, objectID, channel, sourceType, cloudType);
    }

    public Observable<BaseResponse<List<UploadTaskBean>>> getDeviceTask(int taskStatus) {
        // Only channel and taskStatus come from this instance; objectID is not sent.
        return DataRepository.getInstance().getDeviceTask(channel, 0, taskStatus);
    }

    public Observable<BaseResponse> addDeviceTask(Date beginTime, Date endTime) {
        // Bypasses DataRepository; both bounds are formatted with the shared date pattern.
        return HttpMethods.getInstance().getZNMLApi().addDeviceTask(0, objectID, channel, sdf.format(beginTime), sdf.format(endTime));
    }
}
