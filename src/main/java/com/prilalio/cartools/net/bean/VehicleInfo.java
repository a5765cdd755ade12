/*
 * A plain bean for one vehicle's record: SIM iccid and SIM number, device IMEI, uid and object
 * ids, an action value, brand code, city, plate number, frame and engine numbers, driving and
 * registration licence numbers, emergency contacts, purchase date, a parent user, a binding value
 * and three Object-typed fields. There is no logic beyond one getter and one setter per field.
 * VehicleInfoBean.ResultBean has the same twenty fields with the same names and types.
 */
package com.prilalio.cartools.net.bean;

public class VehicleInfo {
    private String iccid;
    /**
     * The int fields action, uid, objectid and bindUser default to 0, which cannot be told apart
     * from an explicit 0.
     */
    private int action;
    private int uid;
    private int objectid;
    private String imei;
    private String vehcode;    //车辆品牌code
    private String cityname;
    private String vehname;    //车牌号
    private String vehshell;  //车架号
    private String veheng;    //发动机号
    private String drivecode;    //驾驶证号
    private String vehregcode;    //行驶证号
    /**
     * Several phone numbers kept in one string separated by commas; callers must split it
     * themselves, and nothing here checks the format.
     */
    private String vehsos;    //紧急联系人（多个电话号码 逗号分隔)
    private String vehsim;    //设备关联Sim卡号
    private String buytime;    //购车日期
    /**
     * objectname, enginecode and shelfcode are typed Object, so a stored value comes back
     * unconverted and must be type-checked before use.
     */
    private Object objectname;
    private Object enginecode;
    private Object shelfcode;
    private String parentuser;
    /**
     * An int, unlike the String parentuser above it, so it reads 0 when unset.
     */
    private int bindUser;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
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

    public Object getObjectname() {
        return objectname;
    }

    public void setObjectname(Object objectname) {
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

    public int getBindUser() {
        return bindUser;
    }

    public void setBindUser(int bindUser) {
        this.bindUser = bindUser;
    }
}
