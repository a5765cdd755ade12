/*
 * Reports network state through ConnectivityManager and WifiManager, resolves host names, and
 * tests reachability by running a ping process. getNetworkType classifies the active connection by
 * scanning its extra-info text for WAP markers and maps it to the TYPE constants, and isWap is
 * derived from that result. Every method is static and keeps no state. getIP and isNetworkOnline
 * block the calling thread until the DNS lookup or the ping finishes.
 */
package com.prilalio.cartools.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

public class NetworkUtil {
    /** 移动联通cmwap(中国移动) */
    public static final String CMWAP = "cmwap";
    /** 电信ctwap */
    public static final String CTWAP = "ctwap";
    /** 联通3gwap(目前为联通3G网络及手机宽带) */
    public static final String WAP_3G = "3gwap";
    /** 联通uniwap(目前为联通2G网络) */
    public static final String UNIWAP = "uniwap";
    /** 网络不可用 */
    public static final int TYPE_NET_WORK_DISABLED = 0;
    /** cmwap（中国移动） */
    public static final int TYPE_CM_CU_WAP = 2;
    /** ctwap(中国电信) */
    public static final int TYPE_CT_WAP = 3;
    /** 其他网络 */
    public static final int TYPE_OTHER_NET = 1;

    /**
     * Returns the textual address of the first resolved address, or null when resolution fails
     * with UnknownHostException.
     */
    public static String getIP(String domain) {
        InetAddress myServer = null;
        try {
            myServer = InetAddress.getByName(domain);
            return myServer.getHostAddress();
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 检查网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context or no active network both give false.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

    /**
     * 检查对应类型网络是否连接
     */
    public static boolean isNetworkTypeAvailable(Context context, int type) {
        // type is a ConnectivityManager network-type constant. The method reports availability,
        // not whether the network is connected, and unlike isNetworkConnected it does not check
        // for a null context.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(
            Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(type);
        if (info != null) {
            boolean isAvailable = info.isAvailable();
            return isAvailable;
        }
        return false;
    }

    public static boolean isNetworkOnline() {
        Runtime runtime = Runtime.getRuntime();
        Process pingProcess = null;
        try {
            // waitFor blocks until all three pings end. Exit status 0 means ping got replies; an
            // IO failure or an interrupt returns false, and the finally block destroys the process
            // in every case.
            pingProcess = runtime.exec("ping -c 3 www.baidu.com");
            int ret = pingProcess.waitFor();
            Log.i("Avalible", "Process:" + ret);
            return ret == 0;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        finally {
            if (pingProcess != null) {
                pingProcess.destroy();
            }
        }

        return false;
    }

    /**
     * 获取网络接入方式
     */
    public static boolean isWap(Context context) {
        // True for TYPE_CM_CU_WAP (2) and TYPE_CT_WAP (3), false for TYPE_OTHER_NET (1).
        return getNetworkType(context) > 1;
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType(Context context) {
        // The method starts at TYPE_OTHER_NET and never returns TYPE_NET_WORK_DISABLED, even when
        // there is no active network. For example, extra info "3GWAP" lowercases to "3gwap" and
        // gives 2, while "ctwap" gives 3. The cmwap, 3gwap and uniwap markers are tested before
        // ctwap.
        int netType = TYPE_OTHER_NET;
        ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        String extraInfo = networkInfo.getExtraInfo();
        if (!TextUtils.isEmpty(extraInfo)) {
            // 判断wap方式
            if (extraInfo.toLowerCase(Locale.getDefault()).contains(CMWAP)
                || extraInfo.toLowerCase(Locale.getDefault()).contains(WAP_3G)
                || extraInfo.toLowerCase(Locale.getDefault()).contains(UNIWAP)) {
                netType = TYPE_CM_CU_WAP;
            }
            else if (extraInfo.toLowerCase(Locale.getDefault()).contains(CTWAP)) {
                netType = TYPE_CT_WAP;
            }
            else {
                netType = TYPE_OTHER_NET;
            }
        }
        return netType;
    }

    /**
     * 检查WIFI状态
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Looks up the Wi-Fi network specifically, regardless of which network is currently
            // active.
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                Log.v("", "网络连接###  " + mWiFiNetworkInfo.getTypeName());
                return mWiFiNetworkInfo.isConnected();
            }
        }

        return false;
    }

    public static boolean isWiFiActive(Context inContext) {
        WifiManager wm = (WifiManager) inContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        // An IP value of 0 counts as having no address, so Wi-Fi is reported active only when it
        // is enabled and an address has been assigned. A null WifiInfo is treated as 0.
        int nIp = (wifiInfo == null) ? 0 : wifiInfo.getIpAddress();
        if (wm.isWifiEnabled() && nIp != 0) {
            System.out.println("**** WIFI is on  *** wifiInfo");
            return true;
        }
        System.out.println("**** WIFI is off");
        return false;
    }

}
