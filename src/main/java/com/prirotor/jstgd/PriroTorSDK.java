/*
 * Unity activity that bridges game-script calls to the NSdk channel SDK. Each lifecycle override
 * forwards its Android callback to NSdk after calling the superclass. The static methods called
 * from Unity (init, login, pay, exit, real-name checks) mostly post to the UI thread and call NSdk
 * with the activity captured in onCreate. They then turn each listener code into an SDKResult,
 * which SendMessage serializes to JSON and delivers to the Unity object named by gameObject
 * through callBackFunc. Account-switch events are reported only after initSDK succeeds, because
 * its success callback installs that listener.
 */
package com.prirotor.jstgd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.game.plugin.protocol;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.yongyong.nsdk.NSdk;
import com.yongyong.nsdk.NSdkListener;
import com.yongyong.nsdk.bean.NSAppInfo;
import com.yongyong.nsdk.bean.NSLoginResult;
import com.yongyong.nsdk.bean.NSPayInfo;
import com.yongyong.nsdk.bean.NSRealNameResult;
import com.yongyong.nsdk.bean.NSRealNameSaveResult;
import com.yongyong.nsdk.bean.NSRoleInfo;
import com.yongyong.nsdk.bean.RealNameInfo;
import com.yongyong.nsdk.exception.NSdkException;

import org.json.JSONException;
import org.json.JSONObject;

import utils.gamebox.req.ProtocolBase;

public class PriroTorSDK extends UnityPlayerActivity{

	/**
	 * Set by initSDK and read later inside the Runnable it posts to the UI thread.
	 */
	static String appId;
	static String appKey;
	/**
	 * Text passed to the most recent showMessage call.
	 */
	public static String message = "";
	/**
	 * Activity captured in onCreate; every static NSdk call passes it, so those calls depend on
	 * onCreate having run first.
	 */
	static Activity me;
	/**
	 * Unity receiver of every SendMessage; this field and callBackFunc are public static, so the
	 * game can change them before results arrive.
	 */
	public static String gameObject = "PriroTorAndroidSDK";
	public static String callBackFunc = "CallBackFunc";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		NSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		NSdk.getInstance().onBackPressed(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		NSdk.getInstance().onConfigurationChanged(this, newConfig);
	}

	private static final String TAG = "Unity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		protocol.r(this);
		super.onCreate(savedInstanceState);
		// Taken after super.onCreate, when UnityPlayer's current activity is available.
		me = UnityPlayer.currentActivity;
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		Log.e(TAG, "-----------------------------onCreate----------------------------------");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NSdk.getInstance().onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		NSdk.getInstance().onNewIntent(this, intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		NSdk.getInstance().onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		NSdk.getInstance().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NSdk.getInstance().onResume(this);
	}

	@Override
	protected void onStart() {
		ProtocolBase.postRequest(this);
		super.onStart();
		NSdk.getInstance().onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		NSdk.getInstance().onStop(this);
	}

	/**
	 * Returns the same value as getExt below.
	 */
	public static String GetExt() {
		return NSdk.getInstance().getExt(me);
	}

	public static String getAppId() {
		// The channel string is "@"-separated: index 0 is the channel id, 1 the sub-channel and 2
		// the app id. For example, "c1@s2@app3" gives "app3"; a string with fewer than three parts
		// throws ArrayIndexOutOfBoundsException.
		return NSdk.getInstance().getChannel().split("@")[2];
	}

	public static String getChannelId() {
		return NSdk.getInstance().getChannel().split("@")[0];
	}

	public static String getExt() {
		return NSdk.getInstance().getExt(me);
	}

	public static String getSdkVersion() {
		return NSdk.getInstance().getSdkVersion();
	}

	public static String getSubChannelId() {
		return NSdk.getInstance().getChannel().split("@")[1];
	}

	public static void hideToolBar() {
		NSdk.getInstance().hideToolBar(me);
	}

	public static void Pay(String serverName, String gameName, String productId, String productName,
			String productDesc, String uid, String roleId, String roleName, String reserved, String privateField,
			int price, int ratio, int buyNum, int coinNum, int serverId, int roleLevel) {
		// Built on the calling thread and declared final so the UI-thread Runnable can capture it;
		// giftId is always the literal "giftId".
		final NSPayInfo info = new NSPayInfo();
		info.serverName = serverName;
		info.gameName = gameName;
		info.productId = productId;
		info.productName = productName;
		info.productDesc =  productDesc;
		info.price = price;
		info.ratio = ratio;
		info.buyNum = buyNum;
		info.coinNum = coinNum;
		info.serverId = serverId;
		info.uid = uid;
		info.roleId = roleId;
		info.roleName = roleName;
		info.roleLevel = roleLevel;
		info.giftId = "giftId";
		info.privateField = privateField;
		// Code 30 reports Pay 1; any other code reports Pay 0 and shows msg. A thrown
		// NSdkException is only printed, and Unity receives no Pay result.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					NSdk.getInstance().pay(me, info, new NSdkListener<String>() {
						@Override
						public void callback(int code, String msg) {
							if(code == 30){// 支付成功
								SendMessage(new SDKResult("Pay", 1,"",""));
							}else{
								SendMessage(new SDKResult("Pay", 0,"",""));
								showMessage(msg);
							}
						}
					});
				} catch (NSdkException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * For example, new SDKResult("Pay",1,"","") is delivered as
	 * {"type":"Pay","code":1,"sid":"","uid":"","ext":""}.
	 */
	public static void SendMessage(SDKResult result) {
		String jsonString = ToJsonString(result);
		// Logged at error level on every delivery.
		Log.e(TAG, "GameObject :"+gameObject+"   CallBackFunc :"+ callBackFunc);
		UnityPlayer.UnitySendMessage(gameObject, callBackFunc, jsonString);
	}
	
	/**
	 * Runs on the caller's thread. Callback code 0 (saved) reports 1; any other code or a thrown
	 * NSdkException reports 0.
	 */
	public static void SubmitRealNameMessage(String account,String realName,int cardType,String cardNum,String flag){
		RealNameInfo realNameInfo = new RealNameInfo();
		realNameInfo.account = account;
		realNameInfo.realName = realName;
		realNameInfo.cardType = cardType;
		realNameInfo.cardNum = cardNum;
		realNameInfo.flag = flag;
		try {
			NSdk.getInstance().saveRealNameMessage(me, realNameInfo, new NSdkListener<NSRealNameSaveResult>() {
				@Override
				public void callback(int code, NSRealNameSaveResult saveResult) {
					SendMessage(new SDKResult("SubmitRealNameMessage",code == 0 ? 1 : 0,"",""));
					
				}
			});
		} catch (NSdkException e) {
			SendMessage(new SDKResult("SubmitRealNameMessage",0,"",""));
			e.printStackTrace();
		}
	}
	
	/// 将结果信息转化成Json格式字符串s
	public static String ToJsonString(SDKResult sdkResult) {
		JSONObject json = new JSONObject();
		// On a JSONException the stack trace is printed and the partly filled object is still
		// returned.
		try {
			json.put("type", sdkResult.type);
			json.put("code", sdkResult.code);
			json.put("sid", sdkResult.sid);
			json.put("uid", sdkResult.uid);
			json.put("ext", sdkResult.ext);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public static void accountSwitch() {
		// Sends no SDKResult itself; the outcome reaches Unity only through whatever listener NSdk
		// calls.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				NSdk.getInstance().accountSwitch(me);//切换账号
			}
		});
	}

	/**
	 * 退出游戏方法
	 */
	public static void exitGame() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					NSdk.getInstance().exit(me, new NSdkListener<Void>() {
						@Override
						public void callback(int code, Void arg1) {
							// Code 50 reports quit 1 and code 51 reports quit 0; any other code
							// sends nothing.
							if (code == 50) {// 退出游戏
								SendMessage(new SDKResult("quit",1,"",""));
							}else if(code == 51){// 取消退出
								SendMessage(new SDKResult("quit",0,"",""));
							}
						}
					});
				} catch (NSdkException e) {
					e.printStackTrace();
				}
			}
		});
	}

	//初始化sdk
	public static void initSDK(String appId, String appKey) {
		Log.e(TAG,"-----------------------------Java  init-----------------------------------" + appId);
		// Kept in static fields because the Runnable reads them later on the UI thread.
		PriroTorSDK.appId = appId;
		PriroTorSDK.appKey = appKey;
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				NSAppInfo appInfo = new NSAppInfo();
				appInfo.appId = PriroTorSDK.appId;
				appInfo.appKey = PriroTorSDK.appKey;
				try {
					Log.e(TAG, "----------------------------Do Java Init------------------------------------me == null: +" + (me == null));
					NSdk.getInstance().init(me, appInfo, new NSdkListener<String>() {
						@Override
						public void callback(int code, String msg) {
							if (code == 10) {// 初始化成功 无需提示用户 隐式初始化
								SDKResult sdkResult = new SDKResult("Init",1,"","");
								// The account-switch listener is installed before Init 1 is sent,
								// so Unity hears of the success only after logout events can be
								// reported.
								setAccountSwitchListener();
								SendMessage(sdkResult);
							} else {
								// 其他展示错误信息给用户
								SendMessage(new SDKResult("Init",0,"",""));
								showMessage(msg);
							}
						}
					});
				} catch (NSdkException e) {
					e.printStackTrace();
					// Unlike login, pay and exit, an exception here is reported to Unity as Init 0
					// and shown to the user.
					SendMessage(new SDKResult("Init",0,"",""));
					showMessage(e.getMessage());
				}
			}
		});
	}

	//对外弹出用户登录界面
	public static void login() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					NSdk.getInstance().login(me, new NSdkListener<NSLoginResult>() {
						@Override
						public void callback(int code, NSLoginResult result) {
							// Both branches read result.sid and result.uid, so result is
							// dereferenced on every code.
							if (code == 20) {// 登录成功，回调传递用户信息
								SendMessage(new SDKResult("Login", 1,result.sid, result.uid));
							}else{
								// Failure still forwards sid and uid and shows result.msg.
								SendMessage(new SDKResult("Login", 0,result.sid, result.uid));
								showMessage(result.msg);
							}
						}
					});
				} catch (NSdkException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Runs on the caller's thread, unlike login and pay. A thrown NSdkException is only printed,
	 * and Unity gets no result.
	 */
	public static void realNameAuthentication(String arg) {
		try {
			NSdk.getInstance().realNameAuthentication(me, arg, new NSdkListener<NSRealNameResult>() {
				@Override
				public void callback(int code, NSRealNameResult result) {
					SDKResult sdkResult;
					// Code 62 reports 1 with the status in ext, except that status "0" turns code
					// into 0. The two matched non-zero statuses show a message but still report 1.
					// Any other code reports 1 with an empty ext.
					switch (code) {
					case 62:// 返回状态码
						sdkResult = new SDKResult("realNameAuthentication",1,"","");
						sdkResult.ext = result.status;
						if (result.status.equals("YYNOREALNAME_001")) {
							showMessage("为了给未成年人创建更好的学习环境，以及给您更优的游戏体验，请前往渠道方进行实名认证");
						} else if (result.status.equals("SMZ_NORECORD")) {
							showMessage("实名认证失败");
						} else if (result.status.equals("0")) {
							sdkResult.code = 0;
						}
						break;
					default:
						sdkResult = new SDKResult("realNameAuthentication",1,"","");
						break;
					}
					SendMessage(sdkResult);
				}
			});
		} catch (NSdkException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 游戏上报信息
	 * 
	 * @param roleId
	 *            角色Id
	 * @param uid
	 *            用户Id
	 * @param roleName
	 *            角色名称
	 * @param roleCtime
	 *            角色创建时间
	 * @param roleLevel
	 *            角色等级
	 * @param roleLevelMtime
	 *            角色等级变化时间
	 * @param zoneId
	 *            游戏大区
	 * @param zoneName
	 *            游戏大区服务器名称
	 * @param dataType
	 *            数据类型
	 * @param ext
	 *            扩展字段
	 * 
	 */
	public void submitGameInfo(String roleId, String uid, String roleName, String roleCtime, String roleLevel,
			String roleLevelMtime, String zoneId, String zoneName, String dataType, String ext) {
		// Instance method, unlike the other bridge calls: it runs on the caller's thread and
		// passes the captured activity me rather than this.
		NSRoleInfo info = new NSRoleInfo();
		info.roleId = roleId;
		info.uid = uid;
		info.roleName = roleName;
		info.roleCtime = roleCtime;
		info.roleLevel = roleLevel;
		info.roleLevelMtime = roleLevelMtime;
		info.zoneId = zoneId;
		info.zoneName = zoneName;
		info.dataType = dataType;
		info.ext = ext;// 用于扩展字段
		NSdk.getInstance().submitGameInfo(me, info);
	}

	static void setAccountSwitchListener() {
		// Code 60 sends LoginOut 1, code 61 shows msg without a result, and any other code does
		// nothing.
		NSdk.getInstance().setAccountSwitchListener(new NSdkListener<String>() {
			@Override
			public void callback(int code, String msg) {
				if (code == 60) {// 登出成功
					SendMessage(new SDKResult("LoginOut",1,"",""));
				} else if (code == 61) {
					showMessage(msg);
				}
			}
		});
	}

	/**
	 * Keeps msg as the last message and shows it; each call's Runnable shows its own text.
	 */
	public static void showMessage(final String msg) {
		// Updated at once on the caller's thread, while the toast appears later on the UI thread.
		message = msg;
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(me, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void showToolBar() {
		// Called on the caller's thread, unlike the posted calls above.
		NSdk.getInstance().showToolBar(me);
	}
}
