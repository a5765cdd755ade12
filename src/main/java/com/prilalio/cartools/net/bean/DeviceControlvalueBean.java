/*
 * Pairs a parameter key with its value. Both are kept as strings, so a numeric setting such as a
 * frequency travels as text and is read as a number only by whoever uses it.
 */
package com.prilalio.cartools.net.bean;

/**
 * One device parameter and its value, e.g. "fm_enable" / "1", "fm_freq" / "875".
 */
public class DeviceControlvalueBean {
    private String paramType;
    private String paramValue;

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
