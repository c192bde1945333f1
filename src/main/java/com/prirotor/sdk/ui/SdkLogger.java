/*
 * Writes Android log lines under the fixed tag "YhSDK". Verbose lines appear only in debug mode,
 * while info and error lines are always written.
 */
package com.prirotor.sdk.ui;

import android.util.Log;

import com.prirotor.sdk.Mode;
import com.prirotor.sdk.SdkConfig;

public final class SdkLogger {
	
	private static SdkLogger instance = null ;
	
	private boolean debugMode = false ;
	
	private SdkLogger() {
		// The mode is read once, when the first getInstance call runs, so later changes to
		// SdkConfig.mode are not seen.
		this.debugMode = SdkConfig.mode == Mode.debug ;
	}
	
	public static SdkLogger getInstance() {
		if (instance == null) {
			instance = new SdkLogger() ;			
		}
		return instance ;
	}
	
	/**
	 * The argument is the message text itself; the log tag is always "YhSDK".
	 */
	public void logVerbose(String tag) {
		if (this.debugMode)
			Log.v("YhSDK", tag) ;
	}
	
	public void logException(String value, Throwable e) {
		Log.e("YhSDK", value, e) ;
		if (!this.debugMode) {
		}
	}
	
	public void logInfo(String value) {
		Log.i("YhSDK", value) ;
	}
	
	public void logError(String value) {
		Log.e("YhSDK", value) ;
		if (!this.debugMode) {
		}
	}
}
