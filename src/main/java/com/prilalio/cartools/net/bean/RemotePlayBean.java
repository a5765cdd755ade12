package com.prilalio.cartools.net.bean;

/**
 * 远程回放: the stream to play, its id (for stop and heartbeat) and the cloud type.
 */
public class RemotePlayBean {
    private String playUrl;
    private String playId;
    private int cloudType;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }
}
