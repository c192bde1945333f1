package com.prirotor.dataSdk;

import com.prirotor.dataSdk.util.Logger;
import com.prirotor.sdk.SdkConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Static entry of the data SDK: makes event tokens and uploads data rows to the service's "data"
 * path (base URL SdkConfig.serviceUrl). Uploads block; NetworkMonitor calls them on its timer thread.
 */
public final class YhDataSDK {

	private static final int TIMEOUT_MS = 10 * 1000;

	private YhDataSDK() {
	}

	/** Current local time as yyyyMMddHHmmssSSS; used as event token and event time. */
	public static String getTimeString() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
	}

	/**
	 * POSTs {"row":[...]} as UTF-8 JSON and logs the answer. Failures are logged, never thrown.
	 */
	public static void uploadWithArray(ArrayList<String> row) {
		String base = SdkConfig.serviceUrl;
		if (base == null || base.isEmpty()) {
			Logger.error("uploadWithArray: no service url");
			return;
		}
		HttpURLConnection conn = null;
		try {
			JSONArray values = new JSONArray();
			if (row != null) {
				for (String value : row) {
					values.put(value == null ? "" : value);
				}
			}
			byte[] body = new JSONObject().put("row", values).toString().getBytes(StandardCharsets.UTF_8);
			conn = (HttpURLConnection) new URL(base + "data").openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String answer = "";
			if (in != null) {
				try (InputStream input = in) {
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					byte[] chunk = new byte[1024];
					int n;
					while ((n = input.read(chunk)) != -1) {
						buffer.write(chunk, 0, n);
					}
					answer = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
				}
			}
			if (code == HttpURLConnection.HTTP_OK) {
				Logger.info("uploadWithArray answer:" + answer);
			} else {
				Logger.error("uploadWithArray http " + code + ":" + answer);
			}
		} catch (Exception e) {
			Logger.error("uploadWithArray fail:" + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
