package com.prilalio.cartools.square.model;

import java.util.List;

/**
 * Loads the topics a shared video can be filed under.
 */
public interface ShareTopicModel {

    void getShareTopic(ShareTopicGetListener listener);

    void cancel();

    interface ShareTopicGetListener {
        void onGetShareTopicFailed(String reason);

        void onGetShareTopicSuccess(List<String> topics);
    }
}
