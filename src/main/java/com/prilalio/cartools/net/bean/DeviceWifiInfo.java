/*
 * Plain holder for one network seen during the hotspot connection: its name, its access point's
 * hardware address, and two state flags.
 */
package com.prilalio.cartools.net.bean;

/**
 * A Wi-Fi network found while connecting to the device hotspot.
 */
public class DeviceWifiInfo {
    private String ssid;
    private String bssid;
    /**
     * The connected and connecting flags are independent. No setter clears the other, so both can
     * be true at once unless the caller resets them.
     */
    private boolean connected;
    private boolean connecting;

    public DeviceWifiInfo() {
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }
}
