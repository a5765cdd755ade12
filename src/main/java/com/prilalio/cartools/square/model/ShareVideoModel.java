/*
 * Declares the video-share request and the callback pair that reports its success or failure
 * message.
 */
package com.prilalio.cartools.square.model;

import com.prilalio.libnet.model.ShareVideoInfo;

public interface ShareVideoModel {
    void shareVideo(ShareVideoInfo videoInfo, ShareVideoListener finalListener);

    interface ShareVideoListener {
        void onReqSuccess();

        void onReqFailed(String errorMsg);
    }

}
