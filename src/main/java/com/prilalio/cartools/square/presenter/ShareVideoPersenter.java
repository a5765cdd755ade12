/*
 * Presenter contract for sharing a video, with release to detach its view.
 */
package com.prilalio.cartools.square.presenter;

import com.prilalio.libnet.model.ShareVideoInfo;

public interface ShareVideoPersenter {
    void shareVideo(ShareVideoInfo videoInfo);
    void release();
}
