package com.prirotor.dataSdk;

import com.prirotor.dataSdk.util.Logger;
import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.services.Dispatcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Static entry of the data SDK: makes event tokens and uploads data rows to the service's "data"
 * path (base URL SdkConfig.serviceUrl). Uploads block; NetworkMonitor calls them on its timer thread.
 */
public final class YhDataSDK {

	private YhDataSDK() {
	}

	/** Current local time as yyyyMMddHHmmssSSS; used as event token and event time. */
	public static String getTimeString() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
	}

	/**
	 * POSTs {"row":[...]} to the service and logs the answer. Failures are logged, never thrown.
	 */
	public static void uploadWithArray(ArrayList<String> row) {
		if (SdkConfig.serviceUrl == null || SdkConfig.serviceUrl.isEmpty()) {
			Logger.error("uploadWithArray: no service url");
			return;
		}
		try {
			JSONArray values = new JSONArray();
			if (row != null) {
				for (String value : row) {
					values.put(value == null ? "" : value);
				}
			}
			Logger.info("uploadWithArray answer:" + Dispatcher.request("data", new JSONObject().put("row", values)));
		} catch (Exception e) {
			Logger.error("uploadWithArray fail:" + e);
		}
	}
}
