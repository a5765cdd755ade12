/*
 * Deletes an event on the server by its event id through NetManager. It translates the
 * HttpObserver result into the EventDeleteListener callbacks.
 */
package com.prilalio.cartools.event.model;

import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

public class VideoDetailsModelImpl implements VideoDetailsModel {
    @Override
    public void deleteEvent(EventInfo mEventInfo, EventDeleteListener listener) {
        // mEventInfo and listener must both be non-null; the stream passes through
        // RxUtils.rxScheduler() before subscribing.
        NetManager.getInstance().getCarDelEvent(mEventInfo.getEventid())
                .compose(RxUtils.rxScheduler())
                .subscribe(new HttpObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Any delivered response is reported as success; the response body is not
                        // read.
                        listener.onSuccess();
                    }

                    @Override
                    protected void onErrorMsg(int code, String msg) {
                        // Only the message reaches the listener; the numeric code is dropped.
                        listener.onError(msg);
                    }
                });
    }
}
