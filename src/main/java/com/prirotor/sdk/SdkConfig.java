package com.prirotor.sdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;

/**
 * Global SDK state: the app, the screen metrics, the service's configuration and the current
 * order. Filled by YhSDK.init and YhSDK.startPay.
 */
public final class SdkConfig {

	public static Mode mode;
	public static AppInfo appInfo;
	/** Base address of the SDK's service, from the host app's meta-data yhsdk_service_url. */
	public static String serviceUrl;
	public static String densitySuffix = "";
	/** Channel codes the service allows: W wechat (official), I wechat (H5), A alipay, U unionpay. */
	public static String payChannels;
	public static boolean wechatPayEnabled;
	public static boolean forceRealName;
	public static boolean realNameShowing;
	public static boolean loginFromHistory;
	public static LinkedHashMap<Integer, String> cardTypeMap = new LinkedHashMap<>();
	public static PayInfo payInfo;

	/** Screen metrics in pixels, read from the activity at init. */
	public static final class DisplayInfo {
		public static int screenWidth;
		public static int screenHeight;
		public static int unitWidth;
		public static int unitHeight;
		public static int densityDpi;
		public static int smallestWidthDp;
		public static String imei = "";
		public static String mac = "";
	}

	/** The order being paid. */
	public static final class PayInfo {
		public String cpOrderId;
		public String uid;
		public String goodsName;
		public int price;
		public String gameName;
	}

	static void init(Activity activity) throws PackageManager.NameNotFoundException {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		DisplayInfo.screenWidth = metrics.widthPixels;
		DisplayInfo.screenHeight = metrics.heightPixels;
		DisplayInfo.unitWidth = metrics.widthPixels;
		DisplayInfo.unitHeight = metrics.heightPixels;
		DisplayInfo.densityDpi = metrics.densityDpi;
		DisplayInfo.smallestWidthDp = activity.getResources().getConfiguration().smallestScreenWidthDp;
		ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
				PackageManager.GET_META_DATA);
		serviceUrl = info.metaData.getString("yhsdk_service_url");
	}
}
