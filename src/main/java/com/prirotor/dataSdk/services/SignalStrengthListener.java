/*
 * Telephony listener that writes the current mobile signal reading, as a string, into the static
 * NetworkMetrics.mobileSignal. NetworkMonitor uses that value as the signal intensity when not on
 * Wi-Fi. The registry supplies the TelephonyManager that tells LTE apart from other network types.
 */
package com.prirotor.dataSdk.services;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.prirotor.dataSdk.util.Logger;
import com.prirotor.dataSdk.entity.NetworkMetrics;

/**
 * 手机信号监听器
 */
class SignalStrengthListener extends PhoneStateListener {

	final PhoneStateRegistry registry;
	
	SignalStrengthListener(PhoneStateRegistry registry) {
		this.registry = registry;
	}
	
	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		try {
			// On LTE the value is a whitespace-split token of SignalStrength.toString(), with the
			// index chosen by DeviceInfo.operators. In the other cases it is the GSM ASU converted
			// as asu*2-113; for example, an asu of 20 gives -73.
			if (registry.telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {// 此时为4G网络时的获取方式
				String[] parts = signalStrength.toString().split(" ");
				if ("cucc".equals(DeviceInfo.operators)) {// 联通使用的标准
					NetworkMetrics.mobileSignal = parts[11];
				} else if ("ctcc".equals(DeviceInfo.operators)) {
					NetworkMetrics.mobileSignal = String.valueOf(signalStrength.getGsmSignalStrength() * 2 - 113);
				} else {// 移动使用的标准
					NetworkMetrics.mobileSignal = parts[9];
				}
				Logger.debug("onSignalStrengthsChanged 4G:" + NetworkMetrics.mobileSignal);
			} else {// 其他（2G/3G)时的获取方式
				NetworkMetrics.mobileSignal = String.valueOf(signalStrength.getGsmSignalStrength() * 2 - 113);
				Logger.debug("onSignalStrengthsChanged 2G/3G:" + NetworkMetrics.mobileSignal);
			}
		} catch (Exception e) {
			// Any exception, such as an index past the end of parts, is only logged, and
			// mobileSignal keeps its previous value.
			Logger.error("error:" + e.getMessage());
		}
	}
}
