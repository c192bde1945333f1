package com.prirotor.sdk;

import android.app.Activity;

import com.prirotor.sdk.activity.ActivityType;
import com.prirotor.sdk.services.Dispatcher;

import java.util.HashMap;

/**
 * The SDK's entry: init, login, logout, real-name verification and pay.
 */
public final class YhSDK {

	private static YhSDK instance = null;

	private YhSDK() {
	}

	public static synchronized YhSDK getInstance() {
		if (instance == null) {
			instance = new YhSDK();
		}
		return instance;
	}

	/**
	 * Reads the screen and the service address, then asks the service about the app: the
	 * listener gets 0 when the service knows it, else the service's code and message.
	 */
	public void init(Activity activity, AppInfo appInfo, YhCallbackListener<String> listener) throws Exception {
		SdkConfig.appInfo = appInfo;
		SdkConfig.init(activity);
		Dispatcher.getInstance().init(activity, listener);
	}

	/**
	 * Opens the login screen; the listener gets 0 and the token once an account signs in.
	 */
	public void login(Activity activity, YhCallbackListener<String> listener) {
		Dispatcher.getInstance().callbackListener = listener;
		Dispatcher.getInstance().navigate(activity, ActivityType.ACCOUNT_LOGIN_ACTIVITY, null);
	}

	public void logout() {
		Dispatcher.getInstance().account = null;
	}

	/**
	 * Opens the real-name screen for the signed-in account; the listener gets 603 with the
	 * service's answer, 604 when no answer came, or 605 on cancel.
	 */
	public void realNameAuthentication(Activity activity, YhCallbackListener<String> listener) {
		Dispatcher.getInstance().callbackListener = listener;
		HashMap<String, String> params = new HashMap<>();
		params.put("account", Dispatcher.getInstance().account);
		params.put("flag", "realname");
		SdkConfig.realNameShowing = true;
		Dispatcher.getInstance().navigate(activity, ActivityType.REALNAME_ACTIVITY, params);
	}

	/**
	 * Opens the pay screen for a new order; price is in fen.
	 */
	public void startPay(Activity activity, String callbackUrl, String uid, String goodsName, int price,
			String gameName) {
		SdkConfig.PayInfo payInfo = new SdkConfig.PayInfo();
		payInfo.cpOrderId = SdkConfig.appInfo.appId + System.currentTimeMillis();
		payInfo.uid = uid;
		payInfo.goodsName = goodsName;
		payInfo.price = price;
		payInfo.gameName = gameName;
		SdkConfig.payInfo = payInfo;
		Dispatcher.getInstance().navigate(activity, ActivityType.PAY_ACTIVITY, null);
	}
}
