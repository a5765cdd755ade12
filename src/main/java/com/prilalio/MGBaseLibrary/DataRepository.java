/*
 * Keeps one app-wide copy of the current vehicle and the user info. Both are restored from JSON
 * strings in SPUtils when the single instance is built. The vehicle getter retries the stored
 * string while nothing is loaded, and the setter writes the vehicle back as JSON.
 */
package com.prilalio.MGBaseLibrary;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.bean.UserInfo;

/**
 * 全局数据中心
 */
public class DataRepository {

    private VehicleBean mCurrentVehicle;
    private UserInfo mUserInfo;

    private DataRepository() {

        if (mUserInfo == null) {
            // A missing or empty stored string leaves the field null, and Gson is only called on
            // non-empty text.
            String sp_userInfo = SPUtils.getString("USER_INFO");
            if (!TextUtils.isEmpty(sp_userInfo)) {
                mUserInfo = new Gson().fromJson(sp_userInfo, UserInfo.class);
            }
        }

        if (mCurrentVehicle == null) {
            String sp_current_vehicle = SPUtils.getString("SP_CURRENT_VEHICLE");
            if (!TextUtils.isEmpty(sp_current_vehicle)) {
                mCurrentVehicle = new Gson().fromJson(sp_current_vehicle, VehicleBean.class);
            }
        }
    }

    /**
     * Built eagerly when the class is initialized, so the stored data is read on the first access
     * to getInstance.
     */
    private static final DataRepository ourInstance = new DataRepository();

    public static DataRepository getInstance() {
        return ourInstance;
    }

    /**
     * 获取当前车辆
     */
    public VehicleBean getCurrentVehicle() {
        if (this.mCurrentVehicle == null) {
            String sp_current_vehicle = SPUtils.getString("SP_CURRENT_VEHICLE");
            if (!TextUtils.isEmpty(sp_current_vehicle)) {
                mCurrentVehicle = new Gson().fromJson(sp_current_vehicle, VehicleBean.class);
            }
        }
        return this.mCurrentVehicle;
    }

    /**
     * 设置当前车辆
     */
    public void setCurrentVehicleBean(VehicleBean mVehicleBean) {
        // Null is saved as an empty string, which both loaders treat as nothing stored, so a later
        // getter returns null.
        if (mVehicleBean == null) {
            SPUtils.putString("SP_CURRENT_VEHICLE", "");
        } else {
            SPUtils.putString("SP_CURRENT_VEHICLE", new Gson().toJson(mVehicleBean));

        }
        this.mCurrentVehicle = mVehicleBean;
    }

}
