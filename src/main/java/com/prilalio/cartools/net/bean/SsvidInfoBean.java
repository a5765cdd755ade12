package com.prilalio.cartools.net.bean;

/**
 * 直播流信息. status 2 means the stream is not ready yet: ask again after waitTime seconds.
 */
public class SsvidInfoBean {
    private int status;
    private int waitTime;
    private String rtmp;
    private int MDTTypeID;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    /**
     * The stream address for a viewer: rtmp with the user id and the time (Unix seconds) added.
     */
    public String getRtmp(int userid, int timeSeconds) {
        if (rtmp == null) {
            return null;
        }
        String separator = rtmp.contains("?") ? "&" : "?";
        return rtmp + separator + "userid=" + userid + "&time=" + timeSeconds;
    }

    public int getMDTTypeID() {
        return MDTTypeID;
    }

    public void setMDTTypeID(int MDTTypeID) {
        this.MDTTypeID = MDTTypeID;
    }
}
