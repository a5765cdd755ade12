/*
 * Holds one tracked object's data as a flat mutable record: identity and ownership values, time
 * strings, several coordinate pairs, speed and mileage text, alarm and address text, plus a nested
 * MDTStatusBean with further status values. Most values are Strings, a few are ints, one is a
 * boolean and several are plain Object, so any numeric or typed use needs parsing or a type check
 * by the caller. Each getter returns exactly what its setter stored, with no conversion or
 * validation. Unset String and Object fields read as null, ints read as zero and the boolean reads
 * as false.
 */
package com.prilalio.libbase.bean;

public class ObjectTracksBean {

    /**
     * Media URLs are kept as text with no format check; each stays null until its setter runs.
     */
    private String keyVideoUrl;
    private String keyThumUrl;
    /**
     * These are the outer record's only int identifiers; both read zero when unset, which looks
     * the same as a real zero id.
     */
    private int objectId;
    private int holdId;
    private String holdName;
    private String objectName;
    private String objectType;
    /**
     * Kept as text, so leading zeros survive that an int or long field would drop.
     */
    private String sim;
    private String imei;
    /**
     * Stored as a String here, while DeviceStatusBean keeps a field of the same name as an int, so
     * moving a value between them needs a conversion.
     */
    private String transType;
    /**
     * Time values are opaque strings; this class does no parsing or time zone handling, so
     * comparing or ordering them needs parsing first.
     */
    private String gpsTime;
    private String rcvTime;
    /**
     * The lon/lat, gpsLon/gpsLat, bsLon/bsLat and deLon/deLat pairs are each filled through two
     * separate setters, so one half of a pair can be null while the other holds text; numeric use
     * means parsing both, and Double.parseDouble throws on null or empty input.
     */
    private String lon;
    private String lat;
    /**
     * Independent of gpsTime; setting one leaves the other unchanged.
     */
    private String gpsTime2;
    private String gpsLon;
    private String gpsLat;
    private String bsTime;
    private String bsLon;
    private String bsLat;
    /**
     * speed, direct, mileage and dayMileage are text rather than numbers, so arithmetic on them
     * needs parsing, and no unit is stored with them.
     */
    private String speed;
    private String direct;
    private String mileage;
    private String dayMileage;
    private String gpsFlag;
    private String statusDes;
    /**
     * A String rather than a boolean, so tests on it are text comparisons, and any value,
     * including null, is accepted.
     */
    private String isAlarm;
    private String defenseRadius;
    private String deLon;
    private String deLat;
    private String alarmDesc;
    private String queryPwd;
    private String alldayContacter;
    private String alldayTel;
    private String brand_logo;
    private String runOrStopDeffTime;
    /**
     * These five fields are typed Object and accept any value; cast them only after an instanceof
     * check, or a ClassCastException follows.
     */
    private Object isAttention;
    private Object state;
    private Object isMonitor;
    private Object diffDay;
    private Object isDefences;
    private String carstate;
    private String isstopState;
    private String keyImageUrl;
    /**
     * An int that defaults to zero and is separate from the nested MDTStatus object; setting one
     * does not change the other.
     */
    private int MDTTypeStatus;
    private String Posmode;
    /**
     * Null until setMDTStatus is called, so chained reads through getMDTStatus need a null check
     * first.
     */
    private MDTStatusBean MDTStatus;
    private String startTime;
    private String stopTime;
    /**
     * Backs two accessor pairs, isToGpsOrLbs/setToGpsOrLbs and isIsToGpsOrLbs/setIsToGpsOrLbs, so
     * a write through either pair shows in both getters.
     */
    private boolean isToGpsOrLbs;

    public String getKeyVideoUrl() {
        return keyVideoUrl;
    }

    public void setKeyVideoUrl(String keyVideoUrl) {
        this.keyVideoUrl = keyVideoUrl;
    }

    public String getKeyThumUrl() {
        return keyThumUrl;
    }

    public void setKeyThumUrl(String keyThumUrl) {
        this.keyThumUrl = keyThumUrl;
    }

    public boolean isToGpsOrLbs() {
        return isToGpsOrLbs;
    }

    public void setToGpsOrLbs(boolean toGpsOrLbs) {
        isToGpsOrLbs = toGpsOrLbs;
    }

    /**
     * Independent of keyVideoUrl and keyThumUrl; setting one image or video URL never fills the
     * others.
     */
    public String getKeyImageUrl() {
        return keyImageUrl;
    }

    public void setKeyImageUrl(String keyImageUrl) {
        this.keyImageUrl = keyImageUrl;
    }

    public int getObjectId() {
        return objectId;
    }

    /**
     * Changes only this record's id; the nested MDTStatusBean keeps its own objectId, which is not
     * updated along with it.
     */
    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getHoldId() {
        return holdId;
    }

    public void setHoldId(int holdId) {
        this.holdId = holdId;
    }

    public String getHoldName() {
        return holdName;
    }

    public void setHoldName(String holdName) {
        this.holdName = holdName;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getRcvTime() {
        return rcvTime;
    }

    public void setRcvTime(String rcvTime) {
        this.rcvTime = rcvTime;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getGpsTime2() {
        return gpsTime2;
    }

    public void setGpsTime2(String gpsTime2) {
        this.gpsTime2 = gpsTime2;
    }

    public String getGpsLon() {
        return gpsLon;
    }

    public void setGpsLon(String gpsLon) {
        this.gpsLon = gpsLon;
    }

    public String getGpsLat() {
        return gpsLat;
    }

    public void setGpsLat(String gpsLat) {
        this.gpsLat = gpsLat;
    }

    public String getBsTime() {
        return bsTime;
    }

    public void setBsTime(String bsTime) {
        this.bsTime = bsTime;
    }

    public String getBsLon() {
        return bsLon;
    }

    public void setBsLon(String bsLon) {
        this.bsLon = bsLon;
    }

    public String getBsLat() {
        return bsLat;
    }

    public void setBsLat(String bsLat) {
        this.bsLat = bsLat;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getDayMileage() {
        return dayMileage;
    }

    public void setDayMileage(String dayMileage) {
        this.dayMileage = dayMileage;
    }

    public String getGpsFlag() {
        return gpsFlag;
    }

    public void setGpsFlag(String gpsFlag) {
        this.gpsFlag = gpsFlag;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    public String getIsAlarm() {
        return isAlarm;
    }

    public void setIsAlarm(String isAlarm) {
        this.isAlarm = isAlarm;
    }

    public String getDefenseRadius() {
        return defenseRadius;
    }

    public void setDefenseRadius(String defenseRadius) {
        this.defenseRadius = defenseRadius;
    }

    public String getDeLon() {
        return deLon;
    }

    public void setDeLon(String deLon) {
        this.deLon = deLon;
    }

    public String getDeLat() {
        return deLat;
    }

    public void setDeLat(String deLat) {
        this.deLat = deLat;
    }

    public String getAlarmDesc() {
        return alarmDesc;
    }

    public void setAlarmDesc(String alarmDesc) {
        this.alarmDesc = alarmDesc;
    }

    public String getQueryPwd() {
        return queryPwd;
    }

    public void setQueryPwd(String queryPwd) {
        this.queryPwd = queryPwd;
    }

    public String getAlldayContacter() {
        return alldayContacter;
    }

    public void setAlldayContacter(String alldayContacter) {
        this.alldayContacter = alldayContacter;
    }

    public String getAlldayTel() {
        return alldayTel;
    }

    public void setAlldayTel(String alldayTel) {
        this.alldayTel = alldayTel;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getRunOrStopDeffTime() {
        return runOrStopDeffTime;
    }

    public void setRunOrStopDeffTime(String runOrStopDeffTime) {
        this.runOrStopDeffTime = runOrStopDeffTime;
    }

    public Object getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(Object isAttention) {
        this.isAttention = isAttention;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getIsMonitor() {
        return isMonitor;
    }

    public void setIsMonitor(Object isMonitor) {
        this.isMonitor = isMonitor;
    }

    public Object getDiffDay() {
        return diffDay;
    }

    public void setDiffDay(Object diffDay) {
        this.diffDay = diffDay;
    }

    public Object getIsDefences() {
        return isDefences;
    }

    public void setIsDefences(Object isDefences) {
        this.isDefences = isDefences;
    }

    public String getCarstate() {
        return carstate;
    }

    public void setCarstate(String carstate) {
        this.carstate = carstate;
    }

    public String getIsstopState() {
        return isstopState;
    }

    public void setIsstopState(String isstopState) {
        this.isstopState = isstopState;
    }

    public int getMDTTypeStatus() {
        return MDTTypeStatus;
    }

    /**
     * The parameter has the field's exact name, so this. is needed; a bare assignment would write
     * the parameter back to itself and leave the field at zero.
     */
    public void setMDTTypeStatus(int MDTTypeStatus) {
        this.MDTTypeStatus = MDTTypeStatus;
    }

    public String getPosmode() {
        return Posmode;
    }

    /**
     * Same shadowing as in setMDTTypeStatus, so this.Posmode is what reaches the field.
     */
    public void setPosmode(String Posmode) {
        this.Posmode = Posmode;
    }

    public MDTStatusBean getMDTStatus() {
        return MDTStatus;
    }

    /**
     * Stores the reference as given, so later changes to that MDTStatusBean show through
     * getMDTStatus.
     */
    public void setMDTStatus(MDTStatusBean MDTStatus) {
        this.MDTStatus = MDTStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * Reads the same field as isToGpsOrLbs, so both getters always agree.
     */
    public boolean isIsToGpsOrLbs() {
        return isToGpsOrLbs;
    }

    public void setIsToGpsOrLbs(boolean isToGpsOrLbs) {
        this.isToGpsOrLbs = isToGpsOrLbs;
    }

    /**
     * These are ordinary instance fields despite their late placement; nothing here derives them
     * from the coordinate fields, so they stay null until their own setters run.
     */
    private String gpsLocatinAddr;
    private String lbsLocatinAddr;

    public String getGpsLocatinAddr() {
        return gpsLocatinAddr;
    }

    public void setGpsLocatinAddr(String gpsLocatinAddr) {
        this.gpsLocatinAddr = gpsLocatinAddr;
    }

    public String getLbsLocatinAddr() {
        return lbsLocatinAddr;
    }

    public void setLbsLocatinAddr(String lbsLocatinAddr) {
        this.lbsLocatinAddr = lbsLocatinAddr;
    }

    /**
     * Static nested class, so it can be built without an outer instance and attached later through
     * setMDTStatus; like the outer class, it only stores values.
     */
    public static class MDTStatusBean {

        /**
         * Has no link to the outer objectId, so the two ids can differ.
         */
        private int objectId;
        private String contacterTel;
        private String gsmSignal;
        private String gpsSignal;
        private String voltage;
        /**
         * Separate from the outer sim field; this code never keeps the two in step.
         */
        private String sim;
        /**
         * sf, acc and jt each have a field further down with the same stem and a Flag suffix; all
         * six are set independently, so a value and its flag can disagree.
         */
        private String sf;
        private String acc;
        private String jt;
        private String close;
        private String dh;
        private String tc;
        /**
         * Typed Object, so it needs a type check before any cast.
         */
        private Object sAS;
        private String num;
        /**
         * An Object here, while the outer class keeps speed as a String, so the two speed fields
         * are not interchangeable without conversion.
         */
        private Object speed;
        private String t;
        private String dd;
        private String accFlag;
        private String jtFlag;
        private String sfFlag;

        public int getObjectId() {
            return objectId;
        }

        public void setObjectId(int objectId) {
            this.objectId = objectId;
        }

        public String getContacterTel() {
            return contacterTel;
        }

        public void setContacterTel(String contacterTel) {
            this.contacterTel = contacterTel;
        }

        public String getGsmSignal() {
            return gsmSignal;
        }

        public void setGsmSignal(String gsmSignal) {
            this.gsmSignal = gsmSignal;
        }

        public String getGpsSignal() {
            return gpsSignal;
        }

        public void setGpsSignal(String gpsSignal) {
            this.gpsSignal = gpsSignal;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public String getSim() {
            return sim;
        }

        public void setSim(String sim) {
            this.sim = sim;
        }

        public String getSf() {
            return sf;
        }

        public void setSf(String sf) {
            this.sf = sf;
        }

        public String getAcc() {
            return acc;
        }

        public void setAcc(String acc) {
            this.acc = acc;
        }

        public String getJt() {
            return jt;
        }

        public void setJt(String jt) {
            this.jt = jt;
        }

        public String getClose() {
            return close;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public String getDh() {
            return dh;
        }

        public void setDh(String dh) {
            this.dh = dh;
        }

        public String getTc() {
            return tc;
        }

        public void setTc(String tc) {
            this.tc = tc;
        }

        /**
         * The getter capitalizes the whole name, getSAS for the field sAS, and returns the stored
         * Object unchanged.
         */
        public Object getSAS() {
            return sAS;
        }

        public void setSAS(Object sAS) {
            this.sAS = sAS;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public Object getSpeed() {
            return speed;
        }

        public void setSpeed(Object speed) {
            this.speed = speed;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getDd() {
            return dd;
        }

        public void setDd(String dd) {
            this.dd = dd;
        }

        /**
         * Each Flag getter returns only its own field; its value is not computed from the field of
         * the same stem.
         */
        public String getAccFlag() {
            return accFlag;
        }

        public void setAccFlag(String accFlag) {
            this.accFlag = accFlag;
        }

        public String getJtFlag() {
            return jtFlag;
        }

        public void setJtFlag(String jtFlag) {
            this.jtFlag = jtFlag;
        }

        public String getSfFlag() {
            return sfFlag;
        }

        public void setSfFlag(String sfFlag) {
            this.sfFlag = sfFlag;
        }
    }
}
