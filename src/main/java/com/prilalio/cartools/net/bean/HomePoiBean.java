/*
 * Response shape with an error code, a reason string and a result that holds one Home place and
 * one Work place. Both nested types have the same nine fields: address, record id, user id,
 * longitude, latitude, type, name, mark id and a creation time kept as a string. The top-level
 * field names match the key names error, reason and result in BaseListener's REQ_RESPONSE
 * constants.
 */
package com.prilalio.cartools.net.bean;

public class HomePoiBean {

    /**
     * This is an int, so it reads 0 when it was never set.
     */
    private int error;
    private String reason;
    /**
     * Null until set, so callers check it before they call getHome or getWork.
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
     * Home and Work are separate fields, and either one can be null while the other is set.
     */
    public static class ResultBean {

        private HomeBean Home;
        private WorkBean Work;

        public HomeBean getHome() {
            return Home;
        }

        public void setHome(HomeBean Home) {
            this.Home = Home;
        }

        public WorkBean getWork() {
            return Work;
        }

        public void setWork(WorkBean Work) {
            this.Work = Work;
        }

        /**
         * WorkBean has the same fields and accessors but is a separate class, so neither type can
         * be passed where the other is expected.
         */
        public static class HomeBean {

            private String POIAddr;
            /**
             * RecID, userID and POIType are ints and read 0 when never set.
             */
            private int RecID;
            private int userID;
            /**
             * Lng and Lat are doubles that default to 0.0, and that default can't be told apart
             * from a real coordinate of zero.
             */
            private double Lng;
            private double Lat;
            private int POIType;
            private String POIName;
            private String POIMarkID;
            /**
             * CreateTime is kept as text; nothing in this class parses it.
             */
            private String CreateTime;

            public String getPOIAddr() {
                return POIAddr;
            }

            public void setPOIAddr(String POIAddr) {
                this.POIAddr = POIAddr;
            }

            public int getRecID() {
                return RecID;
            }

            public void setRecID(int RecID) {
                this.RecID = RecID;
            }

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public double getLng() {
                return Lng;
            }

            public void setLng(double Lng) {
                this.Lng = Lng;
            }

            public double getLat() {
                return Lat;
            }

            public void setLat(double Lat) {
                this.Lat = Lat;
            }

            public int getPOIType() {
                return POIType;
            }

            public void setPOIType(int POIType) {
                this.POIType = POIType;
            }

            public String getPOIName() {
                return POIName;
            }

            public void setPOIName(String POIName) {
                this.POIName = POIName;
            }

            public String getPOIMarkID() {
                return POIMarkID;
            }

            public void setPOIMarkID(String POIMarkID) {
                this.POIMarkID = POIMarkID;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }
        }

        /**
         * Same layout as HomeBean, used for the work place.
         */
        public static class WorkBean {

            /**
             * The defaults match HomeBean: strings are null and numbers are 0 until a setter runs.
             */
            private String POIAddr;
            private int RecID;
            private int userID;
            private double Lng;
            private double Lat;
            private int POIType;
            private String POIName;
            private String POIMarkID;
            private String CreateTime;

            public String getPOIAddr() {
                return POIAddr;
            }

            public void setPOIAddr(String POIAddr) {
                this.POIAddr = POIAddr;
            }

            public int getRecID() {
                return RecID;
            }

            public void setRecID(int RecID) {
                this.RecID = RecID;
            }

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public double getLng() {
                return Lng;
            }

            public void setLng(double Lng) {
                this.Lng = Lng;
            }

            public double getLat() {
                return Lat;
            }

            public void setLat(double Lat) {
                this.Lat = Lat;
            }

            public int getPOIType() {
                return POIType;
            }

            public void setPOIType(int POIType) {
                this.POIType = POIType;
            }

            public String getPOIName() {
                return POIName;
            }

            public void setPOIName(String POIName) {
                this.POIName = POIName;
            }

            public String getPOIMarkID() {
                return POIMarkID;
            }

            public void setPOIMarkID(String POIMarkID) {
                this.POIMarkID = POIMarkID;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }
        }
    }
}
