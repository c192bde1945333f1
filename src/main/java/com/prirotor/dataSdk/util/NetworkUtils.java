package com.prirotor.dataSdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;

/**
 * Network measurements for NetworkMonitor. Delays are measured with InetAddress.isReachable
 * (ICMP echo, or a TCP probe to the echo port where ICMP is not allowed) and given in ms as a
 * string: "-1" when the address does not answer in time, "" when there is no address to probe.
 */
public final class NetworkUtils {

	private static final int BASE_STATION_TIMEOUT_MS = 1000;
	private static final int INTERNET_TIMEOUT_MS = 3000;

	private NetworkUtils() {
	}

	/** RSSI of the current wifi connection in dBm, or "" if it cannot be read. */
	public static String getWifiSignal(Context context) {
		try {
			WifiInfo info = wifiManager(context).getConnectionInfo();
			return info == null ? "" : String.valueOf(info.getRssi());
		} catch (Exception e) {
			Logger.error("getWifiSignal error:" + e.getMessage());
			return "";
		}
	}

	/** Delay to the DHCP gateway of the wifi connection. */
	public static String getRouterDelay(Context context) {
		try {
			DhcpInfo dhcp = wifiManager(context).getDhcpInfo();
			if (dhcp == null || dhcp.gateway == 0) {
				return "";
			}
			return measure(intToIp(dhcp.gateway), BASE_STATION_TIMEOUT_MS);
		} catch (Exception e) {
			Logger.error("getRouterDelay error:" + e.getMessage());
			return "";
		}
	}

	/** Delay to serverIp over the current network; "-1" when no network is connected. */
	public static String getBaseStationDelay(Context context, String serverIp) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
			if (active == null || !active.isConnected()) {
				return "-1";
			}
		} catch (Exception e) {
			Logger.error("getBaseStationDelay error:" + e.getMessage());
		}
		return measure(serverIp, BASE_STATION_TIMEOUT_MS);
	}

	/** Delay to serverIp with a longer timeout. */
	public static String getInternetDelay(String serverIp) {
		return measure(serverIp, INTERNET_TIMEOUT_MS);
	}

	/** Little-endian IPv4 int (WifiManager's layout) to dotted text. */
	private static String intToIp(int ip) {
		return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
	}

	private static WifiManager wifiManager(Context context) {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	private static String measure(String host, int timeoutMs) {
		if (host == null || host.trim().isEmpty()) {
			return "";
		}
		try {
			InetAddress address = InetAddress.getByName(host.trim());
			long start = System.nanoTime();
			boolean reached = address.isReachable(timeoutMs);
			long elapsedMs = (System.nanoTime() - start) / 1_000_000L;
			return reached ? String.valueOf(elapsedMs) : "-1";
		} catch (Exception e) {
			Logger.error("delay to " + host + " failed:" + e.getMessage());
			return "-1";
		}
	}
}
