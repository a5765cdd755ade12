package com.prilalio.cartools.square.view;

import java.util.List;

/**
 * View of the share topics.
 */
public interface ShareTopicView {
    void onGetShareTopicFailed(String errMsg);

    void onGetShareTopicSuccess(List<String> result);
}
