/*
 * Holds a flat record of vehicle and device attributes in private fields, each read and written
 * through a plain getter and setter pair with no checks, conversion or side effects. No field is
 * set at construction, so until a setter runs, numeric fields read as 0, the boolean reads as
 * false and reference fields read as null. Several fields are typed Object, so callers must check
 * the runtime type before casting what those getters return.
 */
package com.prilalio.libbase.bean;

/**
 * Mutable and unsynchronized, so an instance written on one thread and read on another needs
 * outside coordination.
 */
public class VehicleInfoBean {


    /**
     * The four usage doubles are independent: no getter derives one from another. Setters accept
     * any value, including negative numbers, NaN or infinity, and store it as given.
     */
    private double amountUsage;
    private double surplusUsage;

    /**
     * Kept apart from amountUsage and surplusUsage. A caller that needs a difference, for example
     * totalTFUsage 10.0 minus surplusTFUsage 2.5 giving 7.5, must compute it itself.
     */
    private double surplusTFUsage;
    private double totalTFUsage;

    /**
     * Declared Object and independent of the String field vehsim, so setting one never changes the
     * other, and getSim may return any type or null.
     */
    private Object sim;

    public Object getSim() {
        return sim;
    }

    public void setSim(Object sim) {
        this.sim = sim;
    }

    /**
     * These int fields default to 0, so a value of 0 cannot be told apart from a field that was
     * never set.
     */
    private int action;
    private int uid;
    private int objectid;
    private int holdid;
    private String imei;
    private String vehcode;
    private String cityname;
    private String vehname;
    private String vehshell;
    private String veheng;
    private String drivecode;
    private String vehregcode;
    private String vehsos;
    private String vehsim;
    private String buytime;
    private String objectname;
    /**
     * Typed Object like sim, so whatever was stored, of any type, is returned unchanged.
     */
    private Object enginecode;
    private Object shelfcode;
    private String parentuser;
    private String mdtname;
    private int bindUser;
    private int bindVehicleid;
    private int vehicleId;
    /**
     * The accessors for this field are isIsInstall and setIsInstall, which keep the field's own
     * "is" prefix, and callers must use exactly these names.
     */
    private boolean isInstall;
    /**
     * DeviceState, BindMsg and MDTTypeStatus start with a capital letter, unlike the other fields.
     * Their accessors still use the usual get/set form, for example getDeviceState.
     */
    private int DeviceState;
    private String BindMsg;
    private String wired1;
    private String wired0;
    private int MDTTypeStatus;

    public int getMDTTypeStatus() {
        return MDTTypeStatus;
    }

    public void setMDTTypeStatus(int MDTTypeStatus) {
        this.MDTTypeStatus = MDTTypeStatus;
    }

    /**
     * userCode and inviteCode are Object, while appType is an int that reads 0 until setAppType is
     * called.
     */
    private Object userCode;
    private int appType;
    private Object inviteCode;

    public Object getUserCode() {
        return userCode;
    }

    public void setUserCode(Object userCode) {
        this.userCode = userCode;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public Object getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(Object inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getObjectid() {
        return objectid;
    }

    public void setObjectid(int objectid) {
        this.objectid = objectid;
    }

    public int getHoldid() {
        return holdid;
    }

    public void setHoldid(int holdid) {
        this.holdid = holdid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getVehcode() {
        return vehcode;
    }

    public void setVehcode(String vehcode) {
        this.vehcode = vehcode;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getVehname() {
        return vehname;
    }

    public void setVehname(String vehname) {
        this.vehname = vehname;
    }

    public String getVehshell() {
        return vehshell;
    }

    public void setVehshell(String vehshell) {
        this.vehshell = vehshell;
    }

    public String getVeheng() {
        return veheng;
    }

    public void setVeheng(String veheng) {
        this.veheng = veheng;
    }

    public String getDrivecode() {
        return drivecode;
    }

    public void setDrivecode(String drivecode) {
        this.drivecode = drivecode;
    }

    public String getVehregcode() {
        return vehregcode;
    }

    public void setVehregcode(String vehregcode) {
        this.vehregcode = vehregcode;
    }

    public String getVehsos() {
        return vehsos;
    }

    public void setVehsos(String vehsos) {
        this.vehsos = vehsos;
    }

    public String getVehsim() {
        return vehsim;
    }

    public void setVehsim(String vehsim) {
        this.vehsim = vehsim;
    }

    public String getBuytime() {
        return buytime;
    }

    public void setBuytime(String buytime) {
        this.buytime = buytime;
    }

    public String getObjectname() {
        return objectname;
    }

    public void setObjectname(String objectname) {
        this.objectname = objectname;
    }

    public Object getEnginecode() {
        return enginecode;
    }

    public void setEnginecode(Object enginecode) {
        this.enginecode = enginecode;
    }

    public Object getShelfcode() {
        return shelfcode;
    }

    public void setShelfcode(Object shelfcode) {
        this.shelfcode = shelfcode;
    }

    public String getParentuser() {
        return parentuser;
    }

    public void setParentuser(String parentuser) {
        this.parentuser = parentuser;
    }

    public String getMdtname() {
        return mdtname;
    }

    public void setMdtname(String mdtname) {
        this.mdtname = mdtname;
    }

    public int getBindUser() {
        return bindUser;
    }

    public void setBindUser(int bindUser) {
        this.bindUser = bindUser;
    }

    public int getBindVehicleid() {
        return bindVehicleid;
    }

    public void setBindVehicleid(int bindVehicleid) {
        this.bindVehicleid = bindVehicleid;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Returns false until setIsInstall(true) has been called.
     */
    public boolean isIsInstall() {
        return isInstall;
    }

    public void setIsInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }

    public int getDeviceState() {
        return DeviceState;
    }

    public void setDeviceState(int DeviceState) {
        this.DeviceState = DeviceState;
    }

    public String getBindMsg() {
        return BindMsg;
    }

    public void setBindMsg(String BindMsg) {
        this.BindMsg = BindMsg;
    }

    public String getWired1() {
        return wired1;
    }

    public void setWired1(String wired1) {
        this.wired1 = wired1;
    }

    public String getWired0() {
        return wired0;
    }

    public void setWired0(String wired0) {
        this.wired0 = wired0;
    }

    public double getSurplusUsage() {
        return surplusUsage;
    }

    public void setSurplusUsage(double surplusUsage) {
        this.surplusUsage = surplusUsage;
    }

    /**
     * Returns the stored value as is; it is never recomputed from surplusUsage or the TF fields.
     */
    public double getAmountUsage() {
        return amountUsage;
    }

    public void setAmountUsage(double amountUsage) {
        this.amountUsage = amountUsage;
    }

    public double getSurplusTFUsage() {
        return surplusTFUsage;
    }

    public void setSurplusTFUsage(double surplusTFUsage) {
        this.surplusTFUsage = surplusTFUsage;
    }

    public double getTotalTFUsage() {
        return totalTFUsage;
    }

    public void setTotalTFUsage(double totalTFUsage) {
        this.totalTFUsage = totalTFUsage;
    }
}
