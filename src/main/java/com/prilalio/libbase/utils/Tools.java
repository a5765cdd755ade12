/*
 * Offers static helpers that read display metrics, package info and system services from a Context
 * or Activity: dp to pixel conversion, screen sizes, status bar flags, app version, the app
 * details settings screen, GPS provider state, and WGS-84 to GCJ-02 conversion into an AMap point
 * through PositionUtil. Each method is independent, and none keeps state between calls.
 */
package com.prilalio.libbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.amap.api.navi.services.search.model.LatLonPoint;

/**
 * 常用工具：尺寸换算、屏幕尺寸、状态栏、应用版本、GPS 状态、坐标转换。
 */
public final class Tools {

    private Tools() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10dp at density 2.75 is
        // 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * GPS(WGS-84) 坐标转为高德(GCJ-02) 坐标
     */
    public static LatLonPoint fromGpsToAmap(double lat, double lng, Context context) {
        // Reuses PositionUtil, so points outside its China rectangle are passed through unchanged.
        PositionUtil.LatLng gcj = PositionUtil.wgs84ToGcj02(new PositionUtil.LatLng(lat, lng));
        return new LatLonPoint(gcj.latitude, gcj.longitude);
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionNameStr(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to an empty string when the package lookup fails.
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks only for basic package info, which is enough for versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 横屏全屏时的高度：屏幕实际尺寸（含状态栏、导航栏）的短边，与调用时的方向无关
     */
    public static int getFullScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a WindowManager, falls back to the app's display metrics, which can leave
            // out system bars.
            return Math.min(getScreenWidth(context), getScreenHeight(context));
        }
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display including status and navigation bars; taking the
        // shorter side makes the result the same in portrait and landscape, e.g. 1080x2340 gives
        // 1080.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 打开本应用的系统详情页（权限设置）
     */
    public static void intent2AppDetails(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI tells the settings screen which app to show, here the calling app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean checkGPSIsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns false when the location service is unavailable instead of throwing.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
