/*
 * Fetches a device's snapshot or event list through the repository and reports the request through
 * LiveData: a loading flag, an error object on failure, and the returned list sent to the photo or
 * video stream depending on the property argument. The list and error values use setValue, which
 * Android allows only on the main thread, while the loading flag uses postValue.
 */
package com.prilalio.wifirecorder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.SnapShotVideoListBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.DeviceDataRepository;
import com.prilalio.libnet.HttpObserver;

import java.util.List;

public class AlbumViewModel extends ViewModel {

    //加载、错误相关
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<MyException> errorLiveData = new MutableLiveData<>();

    //数据
    public MutableLiveData<List<SnapShotVideoListBean.EventEntity>> snapPhotoLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SnapShotVideoListBean.EventEntity>> snapVideoLiveData = new MutableLiveData<>();

    /**
     * Starts one request, passing all seven strings to the repository unchanged; loading is set
     * true here and back to false in both callbacks.
     */
    public void getData(String ip, String action, String property, String format, String from, String count, String backward) {

        loadingLiveData.postValue(true);
        DeviceDataRepository.getInstance().getSnapShotVideoList(ip, action, property, format, from, count, backward)
                .compose(RxUtils.rxScheduler())
                .subscribe(new HttpObserver<List<SnapShotVideoListBean.EventEntity>>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        loadingLiveData.postValue(false);
                        errorLiveData.setValue(new MyException(errorCode, errorMsg));
                    }

                    @Override
                    public void onNext(List<SnapShotVideoListBean.EventEntity> list) {
                        loadingLiveData.postValue(false);
                        // Only "Photo" and "Event" are routed; any other property still clears
                        // loading but publishes the list nowhere. property must be non-null, since
                        // equals is called on it.
                        if (property.equals("Photo")) {
                            snapPhotoLiveData.setValue(list);
                        } else if (property.equals("Event")) {
                            snapVideoLiveData.setValue(list);
                        }
                    }
                });

    }


}
