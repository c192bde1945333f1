package com.prirotor.dataSdk.entity;

/**
 * Last measured network values. NetworkMonitor writes them each cycle (and SignalStrengthListener
 * writes mobileSignal) and copies them into the uploaded row; null is uploaded as "".
 */
public final class NetworkMetrics {

	/** Signal of the current network: wifiSignal on wifi, otherwise mobileSignal (dBm). */
	public static String signalIntensity;
	/** Wifi RSSI in dBm. */
	public static String wifiSignal;
	/** Mobile signal in dBm, cached from the last signal-strength change. */
	public static String mobileSignal;
	/** Delay to the wifi gateway in ms ("" off wifi). */
	public static String routerDelay;
	/** Delay to the server over the current network in ms. */
	public static String baseStationDelay;
	/** Delay to the server in ms. */
	public static String internetDelay;

	private NetworkMetrics() {
	}
}
