/*
 * Builds a device identifier string and picks its source by API level. On older levels it is a
 * UUID hashed from telephony IDs and ANDROID_ID; on newer levels it is the wlan0 MAC text, or
 * ANDROID_ID, followed by the device model. getMac and getIMEI supply the parts for the newer
 * path.
 */
package com.prilalio.libbase.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceUtil {

    /**
     * 获取设备唯一码 uuid
     *
     * @param context 上下文
     * @return uuid
     */
    public static String getDeviceUUID(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // API 26 and below build a UUID from telephony IDs. Newer levels use the wlan0 MAC plus
        // Build.MODEL instead, or ANDROID_ID where the MAC can't be read.
        if (Build.VERSION.SDK_INT <= 26) {
            // A null device ID becomes an empty string so that hashCode below cannot fail; the SIM
            // serial keeps null, because null is what selects the branch.
            String tmDevice = tm.getDeviceId();
            if (tmDevice == null) tmDevice = "";
            String tmSerial = tm.getSimSerialNumber();
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID deviceUuid;
            if (tmSerial == null) {
                // The high 64 bits come from the ANDROID_ID hash, and the low 64 bits carry the
                // device-ID hash in their upper half. For example, a hash of 1 gives
                // 0x0000000100000000; the serial hash is ORed in when a serial exists.
                deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32));
            } else {
                deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            }
            return deviceUuid.toString();
        } else {
            String mac = getMac();
            // An empty MAC and getMac's fallback string both mean there is no usable address, so
            // ANDROID_ID stands in; the model name is appended in either case.
            return (mac.isEmpty() || "02:00:00:00:00:00".equals(mac) ? getIMEI(context) : mac) + Build.MODEL;
        }
    }

    /**
     * 获取mac地址
     *
     * @return mac地址
     */
    private static String getMac() {

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, compared case-insensitively, is read, and the
                // first match ends the search.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // An interface with no hardware address yields "".
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, so byte -1 gives
                    // "FF:"; the trailing colon is removed below.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when there is no wlan0 interface or when enumerating the interfaces threw.
        return "02:00:00:00:00:00";
    }


    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }


}
