/*
 * Holds three int status values as a plain mutable record with getters and setters; nothing is
 * validated, and fields that are never set read back as zero.
 */
package com.prilalio.libbase.bean;

public class DeviceStatusBean {

    private int TransType;
    private int IsLink;
    private int Status;

    public int getTransType() {
        return TransType;
    }

    public void setTransType(int transType) {
        TransType = transType;
    }

    public int getIsLink() {
        return IsLink;
    }

    public void setIsLink(int isLink) {
        IsLink = isLink;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
