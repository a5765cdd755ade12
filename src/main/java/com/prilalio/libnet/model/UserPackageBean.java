/*
 * Maps the JSON for one package a user has bought, filled by Gson. Fields with @SerializedName
 * take snake_case keys into camelCase names; the rest match keys spelled exactly like the field
 * under Gson's default naming. The active, effect and expired time getters turn a missing key into
 * "", while buyTime and the other strings may be null and missing ints stay 0. The nested
 * CloudRecorderPackage repeats the time, period and mileage keys under cloud_recorder_package.
 */
package com.prilalio.libnet.model;

import com.google.gson.annotations.SerializedName;

public class UserPackageBean {

    /**
     * "active_time"  激活时间
     * "buy_time"   购买时间
     * "effect_time" 生效时间
     * "expired_time" 过期时间
     * "period" 套餐周期
     * "total_mileage" 总里程
     * "state" 套餐状态
     * "user_package_id" 用户套餐ID
     */

    private String active_time;
    @SerializedName("buy_time")
    private String buyTime;
    /**
     * Null when the response has no cloud_recorder_package object.
     */
    @SerializedName("cloud_recorder_package")
    private CloudRecorderPackage cloudRecorderPackage;
    @SerializedName("package_desc")
    private String packageDesc;
    @SerializedName("package_id")
    private int packageId;
    @SerializedName("package_subtitle")
    private String packageSubtitle;
    @SerializedName("package_title")
    private String packageTitle;
    @SerializedName("package_type")
    private int packageType;
    /**
     * Unannotated, so each reads the JSON key with its own exact name; renaming one of these
     * fields changes the key it reads.
     */
    private String effect_time;
    private String expired_time;
    private int period;
    private int total_mileage;
    private int total_play_duration;
    @SerializedName("state")
    private int state;
    private int used_mileage;
    @SerializedName("user_package_id")
    private int userPackageId;

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * Returns "" when active_time was absent or null, so callers can show or compare it without a
     * null check; the same holds for the effect and expired getters below.
     */
    public String getActive_time() {
        return active_time == null ? "" : active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getEffect_time() {
        return effect_time == null ? "" : effect_time;
    }

    public void setEffect_time(String effect_time) {
        this.effect_time = effect_time;
    }

    public String getExpired_time() {
        return expired_time == null ? "" : expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public int getTotal_mileage() {
        return total_mileage;
    }

    public void setTotal_mileage(int total_mileage) {
        this.total_mileage = total_mileage;
    }

    public int getUsed_mileage() {
        return used_mileage;
    }

    public void setUsed_mileage(int used_mileage) {
        this.used_mileage = used_mileage;
    }

    public int getTotal_play_duration() {
        return total_play_duration;
    }

    public void setTotal_play_duration(int total_play_duration) {
        this.total_play_duration = total_play_duration;
    }

    /**
     * Unlike the three underscore time getters, this returns null when buy_time is missing.
     */
    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public CloudRecorderPackage getCloudRecorderPackage() {
        return cloudRecorderPackage;
    }

    public void setCloudRecorderPackage(CloudRecorderPackage cloudRecorderPackage) {
        this.cloudRecorderPackage = cloudRecorderPackage;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageSubtitle() {
        return packageSubtitle;
    }

    public void setPackageSubtitle(String packageSubtitle) {
        this.packageSubtitle = packageSubtitle;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUserPackageId() {
        return userPackageId;
    }

    public void setUserPackageId(int userPackageId) {
        this.userPackageId = userPackageId;
    }

    public static class CloudRecorderPackage {

        @SerializedName("active_time")
        private String activeTime;
        @SerializedName("effect_time")
        private String effectTime;
        @SerializedName("expired_time")
        private String expiredTime;
        @SerializedName("period")
        private int period;
        @SerializedName("total_mileage")
        private int totalMileage;
        @SerializedName("total_play_duration")
        private int totalPlayDuration;
        @SerializedName("used_mileage")
        private int usedMileage;

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(String effectTime) {
            this.effectTime = effectTime;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getTotalMileage() {
            return totalMileage;
        }

        public void setTotalMileage(int totalMileage) {
            this.totalMileage = totalMileage;
        }

        public int getTotalPlayDuration() {
            return totalPlayDuration;
        }

        public void setTotalPlayDuration(int totalPlayDuration) {
            this.totalPlayDuration = totalPlayDuration;
        }

        public int getUsedMileage() {
            return usedMileage;
        }

        public void setUsedMileage(int usedMileage) {
            this.usedMileage = usedMileage;
        }
    }
}
