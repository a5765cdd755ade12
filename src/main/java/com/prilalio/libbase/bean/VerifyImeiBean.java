/*
 * Holds a flat set of IMEI-related state, id and name fields, each exposed through a plain getter
 * and setter with no checks or side effects. Until a setter runs, ints read 0, the boolean reads
 * false and references read null. Two region fields are typed Object, so callers must check their
 * runtime type before casting.
 */
package com.prilalio.libbase.bean;

public class VerifyImeiBean {

    private String imei;
    private int canstate;
    private int simstate;
    private int objectid;
    private int canid;
    private int binds;
    /**
     * saleregion and curregion are Object, so any value, including null, comes back unchanged from
     * their getters.
     */
    private Object saleregion;
    private Object curregion;
    private int operationstate;
    private int testflag;
    private String objectName;
    private String vehicleName;
    /**
     * A String here, whereas VehicleInfoBean stores its sim as Object, so a value copied from
     * there must be converted.
     */
    private String sim;
    /**
     * The accessors are isIsAdmin and setIsAdmin, which keep the field's "is" prefix in the method
     * names.
     */
    private boolean isAdmin;
    private String userName;
    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public int getOperationstate() {
        return operationstate;
    }

    public void setOperationstate(int operationstate) {
        this.operationstate = operationstate;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getCanstate() {
        return canstate;
    }

    public void setCanstate(int canstate) {
        this.canstate = canstate;
    }

    public int getSimstate() {
        return simstate;
    }

    public void setSimstate(int simstate) {
        this.simstate = simstate;
    }

    public int getObjectid() {
        return objectid;
    }

    public void setObjectid(int objectid) {
        this.objectid = objectid;
    }

    public int getCanid() {
        return canid;
    }

    public void setCanid(int canid) {
        this.canid = canid;
    }

    public int getBinds() {
        return binds;
    }

    public void setBinds(int binds) {
        this.binds = binds;
    }

    public Object getSaleregion() {
        return saleregion;
    }

    public void setSaleregion(Object saleregion) {
        this.saleregion = saleregion;
    }

    public Object getCurregion() {
        return curregion;
    }

    public void setCurregion(Object curregion) {
        this.curregion = curregion;
    }

    public int getTestflag() {
        return testflag;
    }

    public void setTestflag(int testflag) {
        this.testflag = testflag;
    }


    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public boolean isIsAdmin() {
        return isAdmin;
    }

    /**
     * The parameter is named admin, so the plain assignment needs no this qualifier and still
     * writes the isAdmin field.
     */
    public void setIsAdmin(boolean admin) {
        isAdmin = admin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
