/*
 * Shows short toasts through one lazily created instance; getInstance is synchronized so
 * concurrent first calls still create only one.
 */
package com.prirotor.sdk.dialog;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows the SDK's short messages.
 */
public final class ToastHelper {

	private static ToastHelper instance = null;

	private ToastHelper() {
	}

	public static synchronized ToastHelper getInstance() {
		if (instance == null) {
			instance = new ToastHelper();
		}
		return instance;
	}

	public void show(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
