package com.prilalio.cartools.net.bean;

/**
 * 直播推流信息: the number of viewers connected to the stream.
 */
public class VideoCmdBean {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
