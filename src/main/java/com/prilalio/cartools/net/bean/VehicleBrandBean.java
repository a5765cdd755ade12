/*
 * Wraps a vehicle-brand result in an envelope of an int error code and a reason string, with the
 * data in the nested ResultBean. The nested class repeats VehicleBrand's six string fields instead
 * of reusing that class, and there is no conversion between the two here, so a new field has to be
 * added to each one that needs it.
 */
package com.prilalio.cartools.net.bean;

public class VehicleBrandBean {

    /**
     * Primitive int, so it reads 0 when never set; callers cannot tell an absent value from an
     * explicit 0.
     */
    private int error;
    private String reason;
    /**
     * Null until set, so check it before reading any brand field.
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
     * Static nested class, so it can be created without an outer VehicleBrandBean, for example
     * through its implicit no-argument constructor.
     */
    public static class ResultBean {

        private String vehbrand;
        private String vehseries;
        private String vehtype;
        private String vehlog;
        private String vehbrandCode;
        private String vehseriesBodyImage;

        public String getVehbrand() {
            return vehbrand;
        }

        public void setVehbrand(String vehbrand) {
            this.vehbrand = vehbrand;
        }

        public String getVehseries() {
            return vehseries;
        }

        public void setVehseries(String vehseries) {
            this.vehseries = vehseries;
        }

        public String getVehtype() {
            return vehtype;
        }

        public void setVehtype(String vehtype) {
            this.vehtype = vehtype;
        }

        public String getVehlog() {
            return vehlog;
        }

        public void setVehlog(String vehlog) {
            this.vehlog = vehlog;
        }

        public String getVehbrandCode() {
            return vehbrandCode;
        }

        public void setVehbrandCode(String vehbrandCode) {
            this.vehbrandCode = vehbrandCode;
        }

        public String getVehseriesBodyImage() {
            return vehseriesBodyImage;
        }

        public void setVehseriesBodyImage(String vehseriesBodyImage) {
            this.vehseriesBodyImage = vehseriesBodyImage;
        }
	}
}
