package com.prilalio.cartools.net.bean;

/**
 * 设备流量卡提示: the text to show and the remaining traffic.
 */
public class DeviceCardTypeBean {
    private String text;
    private String surplus;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }
}
