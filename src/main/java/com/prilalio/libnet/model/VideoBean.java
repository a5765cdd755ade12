/*
 * Data holder for one cloud recording clip with its time span, playing length, camera channel,
 * thumbnail and media address; every member is a plain getter or setter.
 */
package com.prilalio.libnet.model;

/**
 * 云存储录像片段（cloudRecorder/getIndex 的 indexes 项）。时间与时长单位为毫秒，channle 0 为前摄像头。
 */
public class VideoBean {
    private long start_time;
    private long end_time;
    private String thumb_url;
    /**
     * Stored on its own rather than computed from end_time minus start_time, so the two values may
     * differ.
     */
    private long play_duration;
    /**
     * Channel number as an int; the name is kept as spelled, so its accessors are getChannle and
     * setChannle.
     */
    private int channle;
    private String url;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public long getPlay_duration() {
        return play_duration;
    }

    public void setPlay_duration(long play_duration) {
        this.play_duration = play_duration;
    }

    public int getChannle() {
        return channle;
    }

    public void setChannle(int channle) {
        this.channle = channle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
