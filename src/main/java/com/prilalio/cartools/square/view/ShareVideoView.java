package com.prilalio.cartools.square.view;

/**
 * View of the video share request.
 */
public interface ShareVideoView {
    void onReqFailed(String errMsg);

    void onReqSuccess();
}
