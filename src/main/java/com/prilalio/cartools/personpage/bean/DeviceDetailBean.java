/*
 * Models a paged alarm response: an integer error code and reason text at the top, and a result
 * holding page counters plus a list of alarm records. All types are plain mutable holders with
 * getters and setters; nothing here validates or derives values, so callers read error before
 * trusting result. Nested classes are static, so each can be created without an outer instance.
 */
package com.prilalio.cartools.personpage.bean;

import java.util.List;

/**
 * @Package: com.prilalio.cartools.personpage.bean
 */
public class DeviceDetailBean {
    private int error;

    private String reason;

    /**
     * Stays null until setResult is called, so readers check it before descending.
     */
    private ResultBean result;

    /**
     * Alarm type codes are kept as strings, while AlarmInfoBean.AlarmTypeID is an int, so
     * comparing needs a conversion, for example String.valueOf(1002) equals ALARMTYPE_1002.
     */
    public static final String ALARMTYPE_0 = "0";
    public static final String ALARMTYPE_100 = "100";
    public static final String ALARMTYPE_200 = "200";
    public static final String ALARMTYPE_300 = "300";
    public static final String ALARMTYPE_1000 = "1000";
    public static final String ALARMTYPE_1002 = "1002";
    public static final String ALARMTYPE_1003 = "1003";
    public static final String ALARMTYPE_1006 = "1006";
    public static final String ALARMTYPE_1040 = "1040";
    public static final String ALARMTYPE_1077 = "1077";
    public int getError() {
        return error;
    }

    public void setError(int error){
        this.error=error;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason){
        this.reason=reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result){
        this.result=result;
    }

    public static class ResultBean {
        private PageInfoBean PageInfo;
        /**
         * The list is stored and returned by reference, so changes made through the returned list
         * are seen by every holder of this bean.
         */
        private List<AlarmInfoBean> alarmInfo;

        public PageInfoBean getPageInfo() {
            return PageInfo;
        }

        public void setPageInfo(PageInfoBean PageInfo){
            this.PageInfo=PageInfo;
        }

        public List<AlarmInfoBean> getAlarmInfo() {
            return alarmInfo;
        }

        public void setAlarmInfo(List<AlarmInfoBean> alarmInfo){
            this.alarmInfo=alarmInfo;
        }

        /**
         * Three page counters stored as given; no method computes one from another, so total is
         * not checked against pCount times pSize.
         */
        public static class PageInfoBean {
            private int pCount;
            private int pSize;
            private int total;

            public int getPCount() {
                return pCount;
            }

            public void setPCount(int pCount){
                this.pCount=pCount;
            }

            public int getPSize() {
                return pSize;
            }

            public void setPSize(int pSize){
                this.pSize=pSize;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total){
                this.total=total;
            }
        }

        /**
         * One alarm record: numeric type, text location and time, and coordinates as doubles that
         * default to 0.0 when never set.
         */
        public static class AlarmInfoBean {
            private String AlarmDesc;
            private String AlarmID;
            private int AlarmTypeID;
            private String Cur_Location;
            /**
             * GPSTime is kept as an unparsed string; callers format or parse it themselves.
             */
            private String GPSTime;
            private double Lat;
            private double Lon;

            public String getAlarmDesc() {
                return AlarmDesc;
            }

            public void setAlarmDesc(String AlarmDesc){
                this.AlarmDesc=AlarmDesc;
            }

            public String getAlarmID() {
                return AlarmID;
            }

            public void setAlarmID(String AlarmID){
                this.AlarmID=AlarmID;
            }

            public int getAlarmTypeID() {
                return AlarmTypeID;
            }

            public void setAlarmTypeID(int AlarmTypeID){
                this.AlarmTypeID=AlarmTypeID;
            }

            public String getCur_Location() {
                return Cur_Location;
            }

            public void setCur_Location(String Cur_Location){
                this.Cur_Location=Cur_Location;
            }

            public String getGPSTime() {
                return GPSTime;
            }

            public void setGPSTime(String GPSTime){
                this.GPSTime=GPSTime;
            }

            public double getLat() {
                return Lat;
            }

            public void setLat(double Lat){
                this.Lat=Lat;
            }

            public double getLon() {
                return Lon;
            }

            public void setLon(double Lon){
                this.Lon=Lon;
            }
        }
    }
}
