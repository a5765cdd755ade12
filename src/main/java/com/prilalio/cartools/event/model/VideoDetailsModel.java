package com.prilalio.cartools.event.model;

import com.prilalio.cartools.net.bean.EventInfo;

/**
 * The model's results reach the caller only through the listener, since deleteEvent returns
 * nothing.
 */
public interface VideoDetailsModel {
    /**
     * 删除事件回调
     */
    interface EventDeleteListener {
        void onSuccess();
        void onError(String msg);
    }

    /**
     * 删除事件
     * @param mEventInfo 事件信息
     * @param listener 回调
     */
    void deleteEvent(EventInfo mEventInfo, VideoDetailsModel.EventDeleteListener listener);
}
