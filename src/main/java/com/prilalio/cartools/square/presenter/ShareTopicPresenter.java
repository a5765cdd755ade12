package com.prilalio.cartools.square.presenter;

/**
 * Presenter of the share topics.
 */
public interface ShareTopicPresenter {
    void getShareTopic();

    void release();
}
