/*
 * Answers connectivity questions through the ConnectivityManager and WifiManager system services,
 * resolves host names, checks reachability by running ping, and sorts the active connection's APN
 * name into two WAP families or other. Every method is stateless and looks up its service on each
 * call. The integer codes are ordered so that isWap can use a single greater-than test.
 */
package com.prilalio.wifiutils;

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

/**
 * 网络状态的帮助类。
 */
public class NetworkUtil {

	/**
	 * wap 3gwap 的字符串名称
	 */
	public static final String CMWAP = "cmwap";
	/**
	 * getNetworkType matches these substrings against the lowercased APN name.
	 */
	public static final String WAP_3G = "3gwap";
	public static final String UNIWAP = "uniwap";
	public static final String CTWAP = "ctwap";

	/**
	 * cm cu wap接入点的类型
	 */
	public static final int TYPE_CM_CU_WAP = 2;
	/**
	 * ct wap 接入点的类型
	 */
	public static final int TYPE_CT_WAP = 3;
	/**
	 * 其他网络
	 */
	public static final int TYPE_OTHER_NET = 1;
	/**
	 * 无网络
	 */
	public static final int TYPE_NET_WORK_DISABLED = 0;

	/**
	 * 通过域名获取IP地址
	 */
	public static String getIP(String hostname) {
		// A literal IP address comes back as given. Any other name may block while it resolves,
		// and a failed lookup gives null.
		try {
			return InetAddress.getByName(hostname).getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * 检查当前网络是否可用
	 */
	public static boolean isNetworkConnected(Context context) {

		ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A null active network means no connection and gives false. This needs the network-state
		// permission.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (null != info) {

			return info.isConnected();

		} else {
			return false;
		}

	}

	/**
	 * 是否存在指定的网络类型，注意需添加权限
	 *
	 * @param type 如ConnectivityManager.TYPE_MOBILE或ConnectivityManager.TYPE_WIFI
	 */
	public static boolean isNetworkTypeAvailable(Context context, int type) {

		ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getNetworkInfo returns null when the device has no network of that type. isAvailable
		// reports that a connection is possible, not that one is made.
		NetworkInfo info = connectivity.getNetworkInfo(type);
		if (null != info) {

			return info.isAvailable();

		} else {
			return false;
		}
	}

	public static boolean isNetworkOnline() {
		Runtime runtime = Runtime.getRuntime();
		Process ipProcess = null;
		try {
			// Sends three pings to a fixed host and blocks in waitFor until ping exits, often for
			// seconds, so it must not run on the main thread. Exit code 0 gives true, and an exec
			// or interrupt failure gives false.
			ipProcess = runtime.exec("ping -c 3 www.baidu.com");
			int exitValue = ipProcess.waitFor();
			Log.i("Avalible", "Process:" + exitValue);
			return (exitValue == 0);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (ipProcess != null) {
				ipProcess.destroy();
			}
		}
		return false;
	}

	/**
	 * 判断接入点是否为wap
	 */
	public static boolean isWap(Context context) {
		// True only for codes 2 and 3, because other networks are code 1.
		return getNetworkType(context) > TYPE_OTHER_NET;
	}

	/**
	 * 通过系统提供的ConnectivityManager这个类获取网络类型
	 *
	 * @see {@link NetworkUtil#TYPE_CM_CU_WAP},{@link NetworkUtil#TYPE_CT_WAP},
	 * {@link NetworkUtil#TYPE_OTHER_NET}.
	 */
	public static int getNetworkType(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectivityManager.getActiveNetworkInfo();
		if (mobNetInfo != null) {
			// The extra info is lowercased and matched. For example "CMWAP" gives 2, "ctwap" gives
			// 3 and "cmnet" gives 1. A null network or an empty name also gives 1, so
			// TYPE_NET_WORK_DISABLED is never returned.
			String apnName = mobNetInfo.getExtraInfo();
			if (!TextUtils.isEmpty(apnName)) {
				if (apnName.toLowerCase(Locale.getDefault()).contains(CMWAP) || apnName.toLowerCase(Locale.getDefault()).contains(WAP_3G) || apnName.toLowerCase(Locale.getDefault()).contains(UNIWAP)) {
					return TYPE_CM_CU_WAP;
				} else if (apnName.toLowerCase(Locale.getDefault()).contains(CTWAP)) {
					return TYPE_CT_WAP;
				} else {
					return TYPE_OTHER_NET;
				}

			}

		}
		return TYPE_OTHER_NET;
	}

	/**
	 * 判断一个连接是否为wifi连接
	 */
	public static boolean isWifiConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager connectivitymanager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Checks the Wi-Fi network slot itself, not the active network, so it can be true while
		// another network is active.
		NetworkInfo info = connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info != null) {
			Log.v("", "网络连接###  " + info.getTypeName());
			return info.isConnected();
		}
		return false;
	}

	public static boolean isWiFiActive(Context inContext) {
		Context context = inContext.getApplicationContext();
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifi.getConnectionInfo();
		int ip = 0;

		// Wi-Fi that is switched on but not associated reports IP 0 and gives false.
		if (wifiInfo != null)
			ip = wifiInfo.getIpAddress();

		if (wifi.isWifiEnabled() && ip != 0) {
			System.out.println("**** WIFI is on  *** wifiInfo");
			return true;

		} else {

			System.out.println("**** WIFI is off");

			return false;
		}
	}

}
