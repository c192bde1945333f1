package com.prirotor.dataSdk.services;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.prirotor.dataSdk.util.Logger;

/**
 * Holds the TelephonyManager and registers the signal-strength listener on it. register must be
 * called on a thread with a Looper (NetworkMonitor.start's caller).
 */
class PhoneStateRegistry {

	private static PhoneStateRegistry instance = null;

	/** Read by SignalStrengthListener to tell LTE from other networks. */
	TelephonyManager telephonyManager;

	private PhoneStateRegistry() {
	}

	synchronized static PhoneStateRegistry getInstance() {
		if (instance == null) {
			instance = new PhoneStateRegistry();
		}
		return instance;
	}

	void register(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager == null) {
			Logger.error("register fail, no TelephonyManager");
			return;
		}
		telephonyManager.listen(new SignalStrengthListener(this), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}
}
