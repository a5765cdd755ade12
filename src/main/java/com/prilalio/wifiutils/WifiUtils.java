/*
 * Static helpers around Android's WifiManager that read the name of the current Wi-Fi network and
 * replace a saved network with a new configuration before switching to it. connectWifiPws disables
 * the current network, gets a configuration from getWifiConfig, adds it and enables it.
 * getWifiConfig uses isExist to find and remove any saved entry with the same SSID. SSIDs are
 * stored and compared wrapped in double quotes, the form WifiManager uses for plain-text names.
 */
package com.prilalio.wifiutils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class WifiUtils {

    public static String getConnectWifiSsid(Context context) {

        WifiManager wifiManager = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        Log.d("wifiInfo------", wifiInfo.toString());
        Log.d("SSID------", wifiInfo.getSSID());

        // Removes every double quote from the reported SSID, so a reported "Home" is returned as
        // Home.
        return wifiInfo.getSSID().replace("\"", "");
    }

    /**
     * Always builds a password configuration (isHasPws is true). Building it removes any saved
     * entry for the same SSID, and enableNetwork with true asks the system to disable the other
     * configured networks.
     */
    public static void connectWifiPws(Context context, String ssid, String pws) {

        WifiManager wifiManager = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        //先断开当前连接的网络
        wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());

        //添加新配置并强制激活
        wifiManager.enableNetwork(
                wifiManager.addNetwork(getWifiConfig(context, ssid, pws, true)), true);
    }

    public static WifiConfiguration getWifiConfig(
            Context context, String ssid, String pws, boolean isHasPws) {

        WifiManager wifiManager = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiConfiguration configuration = new WifiConfiguration();
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();
        // For example, ssid Home is stored as "Home" with the quotes included.
        configuration.SSID = "\"" + ssid + "\"";

        // The removal happens while the configuration is built, so calling getWifiConfig deletes a
        // saved network with this SSID even if the returned configuration is never added.
        WifiConfiguration tempConfiguration = isExist(context, ssid);
        if (tempConfiguration != null) {
            wifiManager.removeNetwork(tempConfiguration.networkId);
        }

        //有密码使用WPA_PSK，无密码不加密
        if (isHasPws) {
            // A quoted value is read by WifiConfiguration as an ASCII passphrase rather than a hex
            // key.
            configuration.preSharedKey = "\"" + pws + "\"";
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            // TKIP and CCMP are both allowed for group and pairwise ciphers, so either can be
            // negotiated.
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            //noinspection all
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.status = WifiConfiguration.Status.ENABLED;
        } else {
            // An open network sets only key management NONE and leaves preSharedKey unset.
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return configuration;
    }

    /**
     * 判断网络是否存在
     */
    public static WifiConfiguration isExist(Context context, String ssid) {
        WifiManager wifiManager = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        // getConfiguredNetworks can return null, and that is treated as no match.
        if (existingConfigs == null) {
            return null;
        }
        for (WifiConfiguration existingConfig : existingConfigs) {
            // Exact, case-sensitive match on the quoted SSID, and the first match wins.
            if (existingConfig.SSID.equals("\"" + ssid + "\"")) {
                return existingConfig;
            }
        }
        return null;
    }

}
