package com.prilalio.cartools.media.widget.media;

/**
 * 播放控制栏随播放器状态切换显示（加载中、播放、暂停、播放完成、出错、缓冲）。
 * 与 {@link com.prilalio.wifiwigets.MediaControllerViewStatus} 是同一组方法。
 */
public interface MediaControllerViewStatus extends com.prilalio.wifiwigets.MediaControllerViewStatus {
}
