/*
 * Holds device and account values for the uploaded row as package-level static fields.
 * getOperators maps the SIM code to a carrier, getNetworkType classifies the active network, and
 * getIp finds an IPv4 address. getNetworkType and getIp both start from activeNetwork. Each helper
 * logs a failure and returns "" instead of throwing. Apart from platform and model, every field
 * starts null.
 */
package com.prirotor.dataSdk.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.prirotor.dataSdk.util.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and account values for the uploaded row. operators, networkType and ip are refreshed by
 * NetworkMonitor each cycle; the account and game fields have no writer yet and upload as "".
 */
class DeviceInfo {

	static String serverId;
	static String userAccount;
	static String userId;
	static String roleId;
	static String registerChannel;
	static String loginChannel;
	static String platform = "android";
	static String gameId;
	static String gameVersion;
	static String sdkId;
	static String registerTime;
	/**
	 * Read once from Build.MODEL when the class loads.
	 */
	static String model = Build.MODEL;
	static String imei;
	static String mac;

	/** "cmcc", "cucc", "ctcc" or "". */
	static String operators;
	/** "wifi", "2g", "3g", "4g", "5g" or "". */
	static String networkType;
	/** The device's IPv4 address or "". */
	static String ip;

	private DeviceInfo() {
	}

	/** Carrier of the SIM from its MCC+MNC. */
	static String getOperators(Context context) {
		// Stays null if there is no TelephonyManager or the lookup throws, so both cases give "".
		String simOperator = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			simOperator = tm == null ? null : tm.getSimOperator();
		} catch (Exception e) {
			Logger.error("getOperators error:" + e.getMessage());
		}
		if (simOperator == null) {
			return "";
		}
		// Exact match on the whole code: "46001" gives "cucc" and "46011" gives "ctcc", and any
		// code not listed gives "".
		switch (simOperator) {
			case "46000": case "46002": case "46004": case "46007": case "46008":
				return "cmcc";
			case "46001": case "46006": case "46009":
				return "cucc";
			case "46003": case "46005": case "46011":
				return "ctcc";
			default:
				return "";
		}
	}

	/** Type of the active connected network. */
	static String getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		// An absent or disconnected active network gives "" rather than a type.
		if (info == null || !info.isConnected()) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		// Only mobile networks are split further by subtype; every other non-wifi type gives "".
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return "";
		}
		// Any subtype not listed, including an unknown one, gives "".
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_GSM:
				return "2g";
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
				return "3g";
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_IWLAN:
				return "4g";
			case TelephonyManager.NETWORK_TYPE_NR:
				return "5g";
			default:
				return "";
		}
	}

	/** Wifi address when on wifi, else the first non-loopback IPv4 address of an interface. */
	static String getIp(Context context) {
		try {
			NetworkInfo info = activeNetwork(context);
			// The wifi address is tried first. If the device is off wifi, the wifi info can't be
			// read or the address is 0, the interface scan below runs instead.
			if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
				WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifi = wm == null ? null : wm.getConnectionInfo();
				int addr = wifi == null ? 0 : wifi.getIpAddress();
				if (addr != 0) {
					// WifiInfo stores the address little-endian, so the low byte is the first
					// octet: 0x0101A8C0 becomes 192.168.1.1.
					return (addr & 0xff) + "." + ((addr >> 8) & 0xff) + "." + ((addr >> 16) & 0xff) + "." + ((addr >> 24) & 0xff);
				}
			}
			// The first non-loopback IPv4 address in enumeration order wins, so with several
			// interfaces the result follows that order. Any exception, including from
			// Collections.list on a null enumeration, is caught below and gives "".
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			Logger.error("getIp error:" + e.getMessage());
		}
		return "";
	}

	/**
	 * Returns null when there is no manager, no active network or a failed lookup; callers treat
	 * null as not connected.
	 */
	private static NetworkInfo activeNetwork(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			Logger.error("activeNetwork error:" + e.getMessage());
			return null;
		}
	}
}
