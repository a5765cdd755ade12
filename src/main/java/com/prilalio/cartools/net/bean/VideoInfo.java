package com.prilalio.cartools.net.bean;

/**
 * A video shown in a download list; its status and sizes are copied from the download record.
 */
public class VideoInfo {
    private String filename;
    private int status;
    private int size;
    private int currentsize;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrentsize() {
        return currentsize;
    }

    public void setCurrentsize(int currentsize) {
        this.currentsize = currentsize;
    }
}
