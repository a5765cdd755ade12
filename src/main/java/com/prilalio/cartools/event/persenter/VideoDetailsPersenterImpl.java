/*
 * Connects a VideoDetailsView to VideoDetailsModelImpl for deleting an event. deleteEvent forwards
 * to the model with one shared listener, and that listener relays success or the error message to
 * the view. release detaches the view, so results that arrive afterward are dropped.
 */
package com.prilalio.cartools.event.persenter;

import com.prilalio.cartools.event.model.VideoDetailsModel;
import com.prilalio.cartools.event.model.VideoDetailsModelImpl;
import com.prilalio.cartools.event.view.VideoDetailsView;
import com.prilalio.cartools.net.bean.EventInfo;

public class VideoDetailsPersenterImpl implements VideoDetailsPersenter {


    private VideoDetailsModel mVideoDetailsModel;
    private VideoDetailsView mVideoDetailsView;
    private VideoDetailsPersenterImpl.EventDeleteListenerImpl mEventDeleteListenerImpl;


    public VideoDetailsPersenterImpl(VideoDetailsView mVideoDetailsView) {
        this.mVideoDetailsView = mVideoDetailsView;
        mVideoDetailsModel = new VideoDetailsModelImpl();
        // One listener instance is reused for every deleteEvent call. As an inner class, it reads
        // mVideoDetailsView at callback time, which is what lets release take effect on requests
        // already in flight.
        mEventDeleteListenerImpl = new EventDeleteListenerImpl();
    }

    @Override
    public void deleteEvent(EventInfo mEventInfo) {
        mVideoDetailsModel.deleteEvent(mEventInfo, mEventDeleteListenerImpl);
    }

    @Override
    public void release() {
        // Nothing else is cleared, so deleteEvent can still be called after release, but its
        // results reach no view.
        mVideoDetailsView = null;
    }


    /**
     * 删除事件回调实现类
     */
    private class EventDeleteListenerImpl implements VideoDetailsModel.EventDeleteListener {

        @Override
        public void onSuccess() {
            if (mVideoDetailsView != null) mVideoDetailsView.onDeleteSuccess();
        }

        @Override
        public void onError(String msg) {
            if (mVideoDetailsView != null) mVideoDetailsView.onReqFailed(msg);
        }
    }
}
