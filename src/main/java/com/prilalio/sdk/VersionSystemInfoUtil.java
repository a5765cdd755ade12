/*
 * Static helpers for reading app and device info and for converting byte counts to megabytes,
 * rounded half-up to a chosen number of decimals. Most helpers catch their failure and return a
 * default: "0" for the version code, an empty string for the device id and package name, and "0.0"
 * or 0 for the size conversions.
 */
package com.prilalio.sdk;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.prilalio.libbase.utils.LogUtil;

import java.math.BigDecimal;

/**
 * 系统信息的获取以及相应的转化
 */
public class VersionSystemInfoUtil {

    /**
     * 版本号获取
     * @param mContext
     * @return 版本号字符串，获取失败时为"0"
     */
    public static String getAppVersionCode(Context mContext) {

        // Stays 0 when the package lookup throws, so callers then receive "0".
        int appVersionCode = 0;

        try {
            appVersionCode = mContext.getApplicationContext().getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(appVersionCode);
    }

    /**
     * 手机的唯一标识号或者Android设备唯一码
     *
     * @param mContext
     * @return mIMEI
     */
    public static synchronized String getIMEI(Context mContext) {
        String mIMEI = "";
        TelephonyManager tm = (TelephonyManager) mContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Needs the phone-state permission; without it the SecurityException is caught and
            // mIMEI stays empty.
            mIMEI = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // A null or empty id both end as an empty string.
        if (!TextUtils.isEmpty(mIMEI)) {
            return mIMEI;
        } else {
            LogUtil.w("获取设备IMEI失败");
            return "";
        }

    }

    /**
     * 获取系统包名
     *
     * @param mContext
     * @return packageName
     */
    public static synchronized String getPackageName(Context mContext) {
        String packageName = "";
        try {
            packageName = mContext.getApplicationContext().getPackageName();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 判断sdcard是否存在
     *
     * @return sdcard是否已挂载
     */
    public static boolean existSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String byte2MBStr(String size) {
        // Byte(字节)转换成MB（兆）
        String resualt;
        try {
            // Example: "1572864" / 1024 / 1024 = 1.5 gives "1.5"; a null or non-numeric string is
            // caught and gives "0.0".
            resualt = mbEx((Float.parseFloat(size)) / 1024 / 1024, 2);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0";
        }
        return resualt;
    }

    /**
     * 返回以MB的double类型
     *
     * @param size
     * @return 以MB为单位的大小
     */
    public synchronized static double byte2MBDouble(long size) {
        double resualt;
        try {
            // Example: 5767168 bytes / 1024 / 1024 = 5.5, returned as 5.5.
            resualt = mbExToDouble((double) size / 1024 / 1024, 2);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return resualt;
    }

    /**
     * 将MB按制定位数进行截取
     *
     * @param mbValue  源数据
     * @param newScale 截取位数
     * @return 截取后的字符串
     */
    public static String mbEx(double mbValue, int newScale) {
        // new BigDecimal(double) keeps the exact binary value, so 1.005 (stored slightly below)
        // rounds to 1.00; doubleValue then drops trailing zeros, giving "1.0".
        BigDecimal bigDecimal = new BigDecimal(mbValue);
        bigDecimal = bigDecimal.setScale(newScale, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bigDecimal.doubleValue());
    }


    /**
     * Applies the same rounding as mbEx but returns the double instead of its string form.
     */
    public static double mbExToDouble(double mbValue, int newScale) {
        BigDecimal bigDecimal = new BigDecimal(mbValue);
        bigDecimal = bigDecimal.setScale(newScale, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

}
