/*
 * Small static helpers that format a packed IPv4 int as dotted text, look up the Wi-Fi gateway
 * address, and report whether the active connection is Wi-Fi.
 */
package com.prilalio.MGBaseLibrary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {

    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    public static String getGatewayIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // When the cartools.wifi.gateway system property is set, its value replaces this DHCP
        // gateway.
        String ipAddress = intToIp(dhcpInfo.gateway);
        // cartools.wifi.gateway: the recorder's address (host[:port]) on the phone's Wi-Fi network
        return System.getProperty("cartools.wifi.gateway", ipAddress);
    }


    /**
     * 获取当前连接网络的类型信息
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields false, and only TYPE_WIFI yields true.
        if (activeNetInfo != null) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
            return false;
        }
        return false;
    }

}
