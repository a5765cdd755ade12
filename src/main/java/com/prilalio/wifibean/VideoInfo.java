/*
 * Data holder for one video download: names and paths, total and downloaded sizes, and a status
 * code; only getters and setters, with no progress math or state checks.
 */
package com.prilalio.wifibean;

/**
 * 视频下载信息：文件名、本地路径、源地址、总大小和已下载大小、状态（1 下载中，2 暂停，3 完成，4 失败）。
 */
public class VideoInfo {
    private String filename;
    private String localpath;
    private String srcPath;
    /**
     * size and currentsize are longs, so files past 2 GB fit; nothing here keeps currentsize at or
     * below size.
     */
    private long size;
    private long currentsize;
    /**
     * 0, the default, is none of the listed status codes.
     */
    private int status;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCurrentsize() {
        return currentsize;
    }

    public void setCurrentsize(long currentsize) {
        this.currentsize = currentsize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
