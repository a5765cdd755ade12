/*
 * Connects a share-video view to ShareVideoModelImpl and forwards success or the failure message
 * to the view. release detaches the view, after which replies still in flight are ignored by the
 * inner listener's null checks.
 */
package com.prilalio.cartools.square.presenter;

import com.prilalio.cartools.square.model.ShareVideoModel;
import com.prilalio.cartools.square.model.ShareVideoModelImpl;
import com.prilalio.cartools.square.view.ShareVideoView;
import com.prilalio.libnet.model.ShareVideoInfo;

public class ShareVideoPersenterImpl implements ShareVideoPersenter {

    private ShareVideoView mShareVideoView;
    private ShareVideoModel mShareVideoModel;
    /**
     * Created once in the constructor and passed to the model on each shareVideo call.
     */
    private ShareVideoModel.ShareVideoListener mShareVideoListener;

    public ShareVideoPersenterImpl(ShareVideoView shareVideoView) {
        mShareVideoView = shareVideoView;
        mShareVideoModel = new ShareVideoModelImpl();
        mShareVideoListener = new ShareVideoListenerImpl();

    }

    @Override
    public void shareVideo(ShareVideoInfo videoInfo) {
        mShareVideoModel.shareVideo(videoInfo, mShareVideoListener);
    }


    @Override
    public void release() {
        mShareVideoView = null;
    }

    /**
     * As an inner class it reads the presenter's current mShareVideoView on each callback, so a
     * release between request and reply is seen.
     */
    private class ShareVideoListenerImpl implements ShareVideoModel.ShareVideoListener {

        @Override
        public void onReqFailed(String errorMsg) {
            if (mShareVideoView != null) {
                mShareVideoView.onReqFailed(errorMsg);
            }
        }

        @Override
        public void onReqSuccess() {
            if (mShareVideoView != null) {
                mShareVideoView.onReqSuccess();
            }
        }
    }
}
