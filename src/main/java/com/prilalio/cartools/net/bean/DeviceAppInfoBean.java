/*
 * Plain data holder for an app version, a firmware code, mdtTypeID and mdtName, each with a getter
 * and setter. Nothing is validated, so unset strings stay null and mdtTypeID stays 0 until a
 * setter runs.
 */
package com.prilalio.cartools.net.bean;

public class DeviceAppInfoBean {
    private String appVersion;
    private String firmwareCode;
    private int mdtTypeID;
    private String mdtName;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getFirmwareCode() {
        return firmwareCode;
    }

    public void setFirmwareCode(String firmwareCode) {
        this.firmwareCode = firmwareCode;
    }

    public int getMdtTypeID() {
        return mdtTypeID;
    }

    public void setMdtTypeID(int mdtTypeID) {
        this.mdtTypeID = mdtTypeID;
    }

    public String getMdtName() {
        return mdtName;
    }

    public void setMdtName(String mdtName) {
        this.mdtName = mdtName;
    }
}
