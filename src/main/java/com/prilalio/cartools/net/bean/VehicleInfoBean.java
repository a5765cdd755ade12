/*
 * Wraps a vehicle-info result in an envelope of an int error code and a reason string, with the
 * vehicle data held in the nested ResultBean. ResultBean repeats VehicleInfo's twenty fields with
 * the same names and types instead of reusing that class, and there is no conversion between them
 * here, so moving data from one to the other means copying each field. Apart from accessors there
 * is no logic, and the result stays null until it is set.
 */
package com.prilalio.cartools.net.bean;

public class VehicleInfoBean {

    /**
     * Defaults to 0 when unset, so a missing error value reads the same as an explicit 0.
     */
    private int error;
    private String reason;
    /**
     * Null until set; check for null before reading any vehicle field through it.
     */
    private ResultBean result;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be built on its own, for example through its implicit
     * no-argument constructor by a reflection-based mapper.
     */
    public static class ResultBean {

        private String iccid;
        /**
         * action, uid and objectid are primitive ints that default to 0 when unset.
         */
        private int action;
        private int uid;
        private int objectid;
        /**
         * Kept as a String, so leading zeros and the full digit count are preserved.
         */
        private String imei;
        private String vehcode;
        private String cityname;
        private String vehname;
        private String vehshell;
        private String veheng;
        private String drivecode;
        private String vehregcode;
        /**
         * Several phone numbers kept in one string separated by commas, as in VehicleInfo.vehsos.
         */
        private String vehsos;
        private String vehsim;
        /**
         * Purchase date as an unparsed string; no date format is checked here.
         */
        private String buytime;
        /**
         * The three Object-typed fields keep any stored value unconverted; check its type before
         * casting.
         */
        private Object objectname;
        private Object enginecode;
        private Object shelfcode;
        private String parentuser;
        /**
         * Primitive int that defaults to 0 when unset, unlike the nullable String parentuser.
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
}
