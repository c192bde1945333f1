/*
 * Central singleton for the SDK's screens and its service calls. Each call builds a JSON body;
 * post adds the appId, sends the body on a new thread through the blocking request, and runs the
 * caller's Answer on the main looper, routing network failures and malformed replies to onError.
 * Shared state lives in SdkConfig, in account and in callbackListener, which the login, real-name
 * and Alipay answers report to, so it must be set before those flows finish. request builds every
 * URL from SdkConfig.serviceUrl, so that value must be set before any call.
 */
package com.prirotor.sdk.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.YhCallbackListener;
import com.prirotor.sdk.YhSDKActivity;
import com.prirotor.sdk.activity.ActivityType;
import com.prirotor.sdk.dialog.ToastHelper;
import com.prirotor.sdk.exception.YhSDKException;
import com.prirotor.sdk.ui.SdkLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.PayApp;

/**
 * Opens the SDK's screens and talks to the SDK's service. Each request runs on its own thread and
 * its answer comes back on the main thread.
 */
public final class Dispatcher {

	/**
	 * Receives the real-name screen's card types and note.
	 */
	public interface RefreshUiListener {
		void getUiInfoFail(String message);

		/**
		 * alert and note come from optString, so a missing one arrives as an empty string;
		 * cardTypes keeps the service's order.
		 */
		void getUiInfoSuccess(String alert, String note, List<String> cardTypes);
	}

	private static Dispatcher instance = null;
	/** The screens that the login screen opens over itself: going back to account login closes them. */
	private static final EnumSet<ActivityType> OVER_LOGIN = EnumSet.of(ActivityType.PHONE_LOGIN_ACTIVITY,
			ActivityType.AGREEMENT_ACTIVITY, ActivityType.REALNAME_INFO_ACTIVITY);
	/** Receives the results of the running login, real-name or pay flow. */
	public YhCallbackListener<String> callbackListener;
	/** The signed-in account's username; null when nobody is signed in. */
	public String account;
	/**
	 * Answers are posted here, so UI work and listener callbacks run on the main thread whichever
	 * request thread finished.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private Dispatcher() {
	}

	public static synchronized Dispatcher getInstance() {
		if (instance == null) {
			instance = new Dispatcher();
		}
		return instance;
	}

	/**
	 * One service call's answer, handled on the main thread. By default a failed call shows its
	 * message.
	 */
	private abstract static class Answer {
		final Activity activity;

		Answer(Activity activity) {
			this.activity = activity;
		}

		/**
		 * May throw JSONException for a missing field; post turns that into onError with the
		 * server-answer prefix.
		 */
		abstract void onAnswer(JSONObject answer) throws JSONException;

		/**
		 * A subclass that overrides this to report to a listener shows no toast unless it calls
		 * super, as submitRealName does.
		 */
		void onError(String message) {
			ToastHelper.getInstance().show(activity, message);
		}
	}

	private void post(final String path, final JSONObject body, final Answer answer) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// body.put changes the caller's own object, adding appId to it before it is
					// sent.
					final JSONObject result = request(path, body.put("appId", SdkConfig.appInfo.appId));
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							try {
								answer.onAnswer(result);
							} catch (JSONException e) {
								answer.onError("服务器应答有误：" + e.getMessage());
							}
						}
					});
				} catch (final Exception e) {
					// Any exception from connecting, from a status that makes getInputStream
					// throw, or from parsing the reply lands here and reaches onError on the main
					// thread.
					SdkLogger.getInstance().logException("[ " + path + " ] 请求异常：", e);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							answer.onError("网络异常，请稍后再试：" + e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	/**
	 * POSTs the body as UTF-8 JSON to the service's path and returns its JSON answer; blocks.
	 */
	public static JSONObject request(String path, JSONObject body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(SdkConfig.serviceUrl + path).openConnection();
		// Connect and read timeouts of ten seconds each bound a hung call; the timeout then
		// reaches onError through post.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try (InputStream in = connection.getInputStream()) {
			byte[] chunk = new byte[4096];
			// Copies the reply in chunks of up to 4096 bytes until read returns -1.
			for (int n; (n = in.read(chunk)) > 0;) {
				buffer.write(chunk, 0, n);
			}
		} finally {
			// disconnect runs even when reading fails, so the connection is released before the
			// exception propagates.
			connection.disconnect();
		}
		// A reply that is not a JSON object throws here, which post reports as a network error.
		return new JSONObject(buffer.toString("UTF-8"));
	}

	/**
	 * Asks the service about the app; code 0 with the service's configuration, or its error.
	 */
	public void init(Activity activity, final YhCallbackListener<String> listener) throws JSONException {
		JSONObject body = new JSONObject().put("appKey", SdkConfig.appInfo.appKey);
		post("init", body, new Answer(activity) {
			@Override
			void onAnswer(JSONObject answer) {
				// optInt defaults to 1, so a reply with no code counts as a failure. On 0, the pay
				// channels and flags are copied into SdkConfig before the listener gets the whole
				// answer as text.
				if (answer.optInt("code", 1) == 0) {
					SdkConfig.payChannels = answer.optString("payChannels");
					SdkConfig.wechatPayEnabled = answer.optBoolean("wechatPayEnabled");
					SdkConfig.forceRealName = answer.optBoolean("forceRealName");
					listener.callback(0, answer.toString());
				} else {
					listener.callback(answer.optInt("code"), answer.optString("msg"));
				}
			}

			@Override
			void onError(String message) {
				// Network failures report code 1 to the listener instead of showing a toast.
				listener.callback(1, message);
			}
		});
	}

	public void navigate(Context context, ActivityType type, HashMap<String, String> params) {
		// Going back to account login from a screen that the login screen opened over itself only
		// finishes that screen, so the login screen beneath shows again and no new one is stacked.
		// The check reads the layoutId extra through valueOf, so every YhSDKActivity must carry a
		// valid enum name there.
		if (type == ActivityType.ACCOUNT_LOGIN_ACTIVITY && context instanceof YhSDKActivity && OVER_LOGIN
				.contains(ActivityType.valueOf(((Activity) context).getIntent().getStringExtra("layoutId")))) {
			((Activity) context).finish();
			return;
		}
		Intent intent = new Intent(context, YhSDKActivity.class);
		// The enum name is stored so that the check above can map it back with valueOf.
		intent.putExtra("layoutId", type.toString());
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				intent.putExtra(param.getKey(), param.getValue());
			}
		}
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-Activity context needs a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * The title button of a page header: back to account login.
	 */
	public void openSecondary(Activity activity) {
		// Opens account login, or returns to it, then finishes this screen in either case.
		navigate(activity, ActivityType.ACCOUNT_LOGIN_ACTIVITY, null);
		activity.finish();
	}

	public void close(Activity activity) {
		activity.finish();
	}

	public AccountStore getStorage(Context context) {
		// Returns a new store on each call; every instance reads and writes the same preferences
		// file, so none holds separate state.
		return new AccountStore(context);
	}

	/**
	 * Signs in; on success the account is stored and the login ends with code 0 and the token.
	 */
	public void login(final Activity activity, CharSequence username, CharSequence password) throws JSONException {
		final JSONObject account = new JSONObject().put("username", username.toString()).put("password",
				password.toString());
		// A copy is sent because post adds appId to the body; the stored account keeps only the
		// username and password.
		post("login", new JSONObject(account.toString()), new Answer(activity) {
			@Override
			void onAnswer(JSONObject answer) throws JSONException {
				// A non-zero or missing code shows the message as a toast and stores nothing.
				if (answer.optInt("code", 1) != 0) {
					onError(answer.optString("msg"));
					return;
				}
				// The account is stored and marked as signed in before the screen closes and the
				// game receives the token.
				getStorage(activity).save(account);
				Dispatcher.this.account = account.getString("username");
				activity.finish();
				callbackListener.callback(0, answer.getString("token"));
			}
		});
	}

	public void requestVerifyCode(Activity activity, String phone, int type, String vcodeType) throws JSONException {
		JSONObject body = new JSONObject().put("phone", phone).put("type", type).put("vcodeType", vcodeType);
		post("vcode", body, new Answer(activity) {
			@Override
			void onAnswer(JSONObject answer) {
				// Every reply, successful or not, is only shown as a toast of its msg.
				onError(answer.optString("msg"));
			}
		});
	}

	/**
	 * Fills SdkConfig.cardTypeMap and hands the card type names and the note to the listener.
	 */
	public void requestUiInfo(Activity activity, final RefreshUiListener listener) throws YhSDKException {
		// Fails at once on the caller's thread instead of starting a request with no service
		// address.
		if (SdkConfig.serviceUrl == null) {
			throw new YhSDKException("SDK还没有初始化");
		}
		post("uiinfo", new JSONObject(), new Answer(activity) {
			@Override
			void onAnswer(JSONObject answer) throws JSONException {
				if (answer.optInt("code", 1) != 0) {
					onError(answer.optString("msg"));
					return;
				}
				JSONArray types = answer.getJSONArray("cardTypes");
				List<String> names = new ArrayList<>();
				// The map is cleared first so that types the service no longer sends do not
				// linger.
				SdkConfig.cardTypeMap.clear();
				for (int i = 0; i < types.length(); i++) {
					JSONObject type = types.getJSONObject(i);
					// Each key maps to its name for the submit button's lookup, while names keeps
					// the service's order for display.
					SdkConfig.cardTypeMap.put(type.getInt("key"), type.getString("name"));
					names.add(type.getString("name"));
				}
				listener.getUiInfoSuccess(answer.optString("alert"), answer.optString("note"), names);
			}

			@Override
			void onError(String message) {
				listener.getUiInfoFail(message);
			}
		});
	}

	/**
	 * Reports the service's answer with 603 and closes the page, or 604 when no answer came.
	 */
	public void submitRealName(final Activity activity, String account, String realName, int cardType, String cardNum,
			String flag) throws JSONException {
		JSONObject body = new JSONObject().put("account", account).put("realName", realName).put("cardType", cardType)
				.put("cardNum", cardNum).put("flag", flag);
		post("realname", body, new Answer(activity) {
			@Override
			void onAnswer(JSONObject answer) {
				// Any reply, whatever its code, counts as an answer: the flag is cleared, the page
				// closes, and 603 carries the full JSON so the game reads the service's result
				// itself.
				SdkConfig.realNameShowing = false;
				activity.finish();
				callbackListener.callback(603, answer.toString());
			}

			@Override
			void onError(String message) {
				// Keeps the default toast and also reports 604 with the same message.
				super.onError(message);
				callbackListener.callback(604, message);
			}
		});
	}

	public void onRealNameCanceled() {
		SdkLogger.getInstance().logInfo("实名认证已取消");
	}

	public void payByAlipay(final Activity activity, String cpOrderId, String uid, int price, String goodsName)
			throws JSONException {
		placeOrder("alipay", activity, cpOrderId, uid, price, goodsName, new Answer(activity) {
			@Override
			void onAnswer(JSONObject answer) throws JSONException {
				String result = PayApp.alipay(activity, answer.getString("orderNo"));
				// Takes the text between the first braces: a result holding "{6001}" gives "6001",
				// then code 502 and its message. Any status other than "9000" or "6001" gives 501.
				String status = result.substring(result.indexOf('{') + 1, result.indexOf('}'));
				int code = "9000".equals(status) ? 500 : "6001".equals(status) ? 502 : 501;
				String message = code == 500 ? "支付成功！" : code == 502 ? "用户取消了支付" : "支付失败！";
				ToastHelper.getInstance().show(activity, message);
				// The screen closes before the game is told the result.
				activity.finish();
				callbackListener.callback(code, message);
			}
		});
	}

	/**
	 * The UnionPay app answers PayPage.onActivityResult with "pay_result".
	 */
	public void payByUnionPay(Activity activity, String cpOrderId, String uid, int price, String goodsName)
			throws JSONException {
		placeOrder("unionpay", activity, cpOrderId, uid, price, goodsName, new PayAppAnswer(activity, "unionpay"));
	}

	/**
	 * WeChat answers PayPage.onActivityResult with "respCode".
	 */
	public void payByWechat(Activity activity, String cpOrderId, String uid, int price, String goodsName)
			throws JSONException {
		placeOrder("wechat", activity, cpOrderId, uid, price, goodsName, new PayAppAnswer(activity, "wechat"));
	}

	/**
	 * Hands the order number to PayApp for its channel. The result comes back to the activity's
	 * onActivityResult under request code 10, not through this class.
	 */
	private static final class PayAppAnswer extends Answer {
		final String channel;

		PayAppAnswer(Activity activity, String channel) {
			super(activity);
			this.channel = channel;
		}

		@Override
		void onAnswer(JSONObject answer) throws JSONException {
			Intent intent = new Intent(activity, PayApp.class);
			intent.putExtra("channel", channel);
			intent.putExtra("orderNo", answer.getString("orderNo"));
			activity.startActivityForResult(intent, 10);
		}
	}

	private void placeOrder(String channel, Activity activity, String cpOrderId, String uid, int price,
			String goodsName, Answer answer) throws JSONException {
		// Every channel posts to the same pay path; the channel field tells them apart.
		JSONObject body = new JSONObject().put("channel", channel).put("cpOrderId", cpOrderId).put("uid", uid)
				.put("price", price).put("goodsName", goodsName);
		post("pay", body, answer);
	}
}
