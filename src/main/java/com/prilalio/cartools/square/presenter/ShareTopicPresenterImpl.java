/*
 * Connects a share-topic view to ShareTopicModelImpl. getShareTopic starts a fetch, and an inner
 * listener forwards the topics or the failure reason to the view while it is still attached.
 */
package com.prilalio.cartools.square.presenter;

import com.prilalio.cartools.square.model.ShareTopicModel;
import com.prilalio.cartools.square.model.ShareTopicModelImpl;
import com.prilalio.cartools.square.view.ShareTopicView;

import java.util.List;

public class ShareTopicPresenterImpl implements ShareTopicPresenter {

    private ShareTopicView mShareTopicView;
    private ShareTopicModel mShareTopicModel;

    /**
     * One listener instance is created in the constructor and reused for every fetch.
     */
    private ShareTopicModel.ShareTopicGetListener mShareTopicGetListener;

    public ShareTopicPresenterImpl(ShareTopicView shareTopicView) {
        mShareTopicView = shareTopicView;
        mShareTopicModel = new ShareTopicModelImpl();
        mShareTopicGetListener = new ShareTopicGetListenerImpl();
    }

    @Override
    public void getShareTopic() {
        mShareTopicModel.getShareTopic(mShareTopicGetListener);
    }

    @Override
    public void release() {
        // After release, results of fetches already in flight are dropped by the null checks in
        // the listener.
        mShareTopicView = null;

    }

    private class ShareTopicGetListenerImpl implements ShareTopicModel.ShareTopicGetListener {

        @Override
        public void onGetShareTopicFailed(String reason) {
            if (mShareTopicView != null) {
                mShareTopicView.onGetShareTopicFailed(reason);
            }

        }

        @Override
        public void onGetShareTopicSuccess(List<String> topic) {
            if (mShareTopicView != null) {
                mShareTopicView.onGetShareTopicSuccess(topic);
            }

        }
    }
}
