/*
 * Holds the details a device reports about itself: its identity, and its hotspot's name, password,
 * address and port. Every field is a String, the port included, while
 * DataRepository.registerDevice takes the port as an int and turns it back into text for its
 * request.
 */
package com.prilalio.cartools.net.bean;

/**
 * 设备自注册信息 (read from the device over its hotspot, kept as JSON until the server registered it).
 */
public class WBean {
    private String uuid;
    private String deviceType;
    private String iccid;
    private String version;
    /**
     * The hotpot_* names match, letter for letter, the hotpot_* keys that registerDevice puts in
     * its request body.
     */
    private String hotpot_name;
    private String hotpot_password;
    private String hotpot_ip;
    private String hotpot_port;

    /**
     * No-argument constructor; fields start null and are filled only through the setters.
     */
    public WBean() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getHotpot_name() {
        return hotpot_name;
    }

    public void setHotpot_name(String hotpot_name) {
        this.hotpot_name = hotpot_name;
    }

    public String getHotpot_password() {
        return hotpot_password;
    }

    public void setHotpot_password(String hotpot_password) {
        this.hotpot_password = hotpot_password;
    }

    public String getHotpot_ip() {
        return hotpot_ip;
    }

    public void setHotpot_ip(String hotpot_ip) {
        this.hotpot_ip = hotpot_ip;
    }

    public String getHotpot_port() {
        return hotpot_port;
    }

    public void setHotpot_port(String hotpot_port) {
        this.hotpot_port = hotpot_port;
    }
}
