/*
 * A plain bean for a vehicle's brand, series, model, logo image URL, brand code and series body
 * image URL, all strings with paired accessors. It has the same six fields as
 * VehicleBrandBean.ResultBean but no error and reason envelope.
 */
package com.prilalio.cartools.net.bean;

/**
 * 功能：车辆品牌
 */

public class VehicleBrand {
    /**
     * All six fields are null until set, and nothing here checks that they are filled or
     * consistent with one another.
     */
    private String vehbrand;    //品牌
    private String vehseries;    //车系
    private String vehtype;  //型号
    private String vehlog;  //车辆logo图片地址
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
