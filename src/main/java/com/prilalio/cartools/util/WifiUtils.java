package com.prilalio.cartools.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.prilalio.MGBaseLibrary.NetworkUtils;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.SPUtils;

import java.util.List;

/**
 * Wi-Fi 工具: the phone's Wi-Fi state and the connection to the device hotspot. The device's SSID
 * is the current vehicle's hotspot name, or the one remembered in "deviceWifiSSID".
 */
public class WifiUtils {

    private static final String SP_DEVICE_WIFI_SSID = "deviceWifiSSID";

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static String unquote(String ssid) {
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    /**
     * 当前连接的 Wi-Fi 名称 (without quotes; "<unknown ssid>" when none)
     */
    public static String getConnectWifiSsid(Context context) {
        return com.prilalio.wifiutils.WifiUtils.getConnectWifiSsid(context);
    }

    /**
     * Whether ssid (quoted or not) is the device hotspot hotspotName.
     */
    public static boolean checkSSIDIsTargetDevice(String ssid, String hotspotName) {
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(hotspotName)) {
            return false;
        }
        return unquote(ssid).equals(unquote(hotspotName));
    }

    /**
     * Whether the phone is on the device hotspot hotspotName.
     */
    public static boolean isConnectToTagetDevice(String hotspotName) {
        return isWifiConnect() && checkSSIDIsTargetDevice(getConnectWifiSsid(CartoolsApplication.getAppContext()), hotspotName);
    }

    /**
     * Whether the phone is on the current vehicle's hotspot (or the last device hotspot used).
     */
    public static boolean isConnectToCar() {
        if (!isWifiConnect()) {
            return false;
        }
        String ssid = getConnectWifiSsid(CartoolsApplication.getAppContext());
        VehicleBean vehicle = DataRepository.getInstance().getCurrentVehicle();
        if (vehicle != null && checkSSIDIsTargetDevice(ssid, vehicle.getHotspotName())) {
            return true;
        }
        return checkSSIDIsTargetDevice(ssid, SPUtils.getString(SP_DEVICE_WIFI_SSID));
    }

    /**
     * Whether Wi-Fi is connected.
     */
    public static boolean checkWifiConnection(Context context) {
        return NetworkUtils.isWifi(context);
    }

    public static boolean isWifiConnect() {
        return checkWifiConnection(CartoolsApplication.getAppContext());
    }

    /**
     * Whether the location service is on (GPS or network location); Android reports the SSID only then.
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 网关地址 (the device's address while on its hotspot)
     */
    public static String getGateway(Context context) {
        return NetworkUtils.getGatewayIp(context);
    }

    /**
     * Joins the WPA hotspot ssid with the password.
     */
    public static void connectToHotPot(Context context, String ssid, String password) {
        com.prilalio.wifiutils.WifiUtils.connectWifiPws(context, ssid, password);
    }

    /**
     * The saved network ssid (quoted or not), null if there is none.
     */
    public static WifiConfiguration getConfiguredNetworks(WifiManager wifiManager, String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return null;
        }
        String target = unquote(ssid);
        for (WifiConfiguration config : configs) {
            if (config.SSID != null && unquote(config.SSID).equals(target)) {
                return config;
            }
        }
        return null;
    }

    /**
     * Forgets the saved network ssid (e.g. after a wrong password).
     */
    public static void removeWifiBySSID(WifiManager wifiManager, String ssid) {
        WifiConfiguration config = getConfiguredNetworks(wifiManager, ssid);
        if (config != null) {
            wifiManager.removeNetwork(config.networkId);
            wifiManager.saveConfiguration();
        }
    }

    /**
     * Leaves the device hotspot, if the phone is on it, so the phone goes back to its other
     * networks.
     */
    public static void disconnectDeviceWifi(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return;
        }
        String ssid = unquote(info.getSSID());
        VehicleBean vehicle = DataRepository.getInstance().getCurrentVehicle();
        boolean onDevice = checkSSIDIsTargetDevice(ssid, SPUtils.getString(SP_DEVICE_WIFI_SSID))
                || (vehicle != null && checkSSIDIsTargetDevice(ssid, vehicle.getHotspotName()));
        if (onDevice) {
            wifiManager.disableNetwork(info.getNetworkId());
            wifiManager.disconnect();
        }
    }

    /**
     * Disconnects the current Wi-Fi.
     */
    public static void disconnectWifi() {
        getWifiManager(CartoolsApplication.getAppContext()).disconnect();
    }
}
