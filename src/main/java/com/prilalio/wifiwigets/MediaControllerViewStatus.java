/*
 * Callbacks that a media controller bar gets for each player state, from loading through
 * buffering.
 */
package com.prilalio.wifiwigets;

/**
 * 播放控制栏随播放器状态切换显示
 */
public interface MediaControllerViewStatus {

    void onLoadingStatus();

    void onPlayingStatus();

    void onPauseStatus();

    void onPlayCompleteStatus();

    void onErrorStatus();

    void onBufferingStart();
}
