/*
 * Plain data holder with four fields, version, mdtType, mdtTypeId and funName, each read and
 * written through a getter and setter pair; it has no logic, no validation and no defaults beyond
 * Java's null and zero.
 */
package com.prilalio.cartools.net.bean;

public class AppFunState {
    private String version;
    private String mdtType;
    private int mdtTypeId;
    private String funName;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMdtType() {
        return mdtType;
    }

    public void setMdtType(String mdtType) {
        this.mdtType = mdtType;
    }

    public int getMdtTypeId() {
        return mdtTypeId;
    }

    public void setMdtTypeId(int mdtTypeId) {
        this.mdtTypeId = mdtTypeId;
    }

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }
}
