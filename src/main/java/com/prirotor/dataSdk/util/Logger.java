package com.prirotor.dataSdk.util;

import android.util.Log;

/**
 * Static log facade of the data SDK: every line goes to android.util.Log under one tag.
 */
public final class Logger {

	private static final String TAG = "YhDataSDK";

	private Logger() {
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
