/*
 * Receives time-bar events: live play, recording play at an offset, and playback end.
 */
package com.prilalio.wifirecorder.timebar;

public interface OnTimeBarCallBack {

    void onLivePlay(int position, FileItem.FileBean fileBean);

    void onVideoPlay(int position, FileItem.FileBean fileBean, int progress, long progressTime);

    void onVideoPlayComplete();
}
