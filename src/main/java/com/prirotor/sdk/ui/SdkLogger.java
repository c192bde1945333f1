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
	
	public void logVerbose(String message) {
		if (this.debugMode)
			Log.v("YhSDK", message) ;
	}
	
	public void logException(String message, Throwable e) {
		Log.e("YhSDK", message, e) ;
	}
	
	public void logInfo(String message) {
		Log.i("YhSDK", message) ;
	}
	
	public void logError(String message) {
		Log.e("YhSDK", message) ;
	}
}
