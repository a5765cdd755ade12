/*
 * Fetches one page of recorded video for a camera channel from the device's local HTTP address
 * through DataRepository.
 */
package com.prilalio.cartools.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import com.prilalio.cartools.net.bean.VideoPlayback;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.libbase.bean.BaseResponse;

import io.reactivex.Observable;

public class VideoPlayBackViewModel extends ViewModel {
    /**
     * 获取设备视频回放
     * param imei   设备imei号
     * channel      摄像头通道
     * pageNum      当前第几页
     * pageSize     当前每页显示个数
     */
    public  Observable<BaseResponse<VideoPlayback>> getVideoPlayBack(String ip, int httpPort, String imei, int channel, int pageNum, int pageSize) {

        // The arguments pass straight through. checkConnectDeviceWifiValid makes the same call
        // with page 1 and size 1.
        return DataRepository.getInstance().getDevicesLocalVideo(ip,httpPort,imei,channel,pageNum,pageSize);
    }
}
