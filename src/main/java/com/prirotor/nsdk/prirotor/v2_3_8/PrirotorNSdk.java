/*
 * Adapts the YhSDK singleton to the ChannelSdk contract. init stores app credentials and starts
 * SDK initialisation, while login and payment call the SDK only after the inherited state has
 * reached Inited, and results go to nsdk as coded callbacks. A login that arrives before
 * initialisation finishes sets loginPending, and the init success callback then replays it. The
 * shared state field moves Initing to Inited or Default, then Login to Logined. Real-name checks
 * turn the SDK's 603, 604 and 605 codes into NSRealNameResult callbacks, and every lifecycle hook
 * is empty.
 */
package com.prirotor.nsdk.prirotor.v2_3_8;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.prirotor.sdk.AppInfo;
import com.prirotor.sdk.YhCallbackListener;
import com.prirotor.sdk.YhSDK;
import com.yongyong.nsdk.SDKState;
import com.yongyong.nsdk.adapter.ActivityLifecycle;
import com.yongyong.nsdk.adapter.ChannelSdk;
import com.yongyong.nsdk.bean.NSLoginResult;
import com.yongyong.nsdk.bean.NSPayInfo;
import com.yongyong.nsdk.bean.NSRealNameInfo;
import com.yongyong.nsdk.bean.NSRealNameResult;
import com.yongyong.nsdk.tool.NLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * 银汉SDK
 */
public class PrirotorNSdk extends ChannelSdk implements ActivityLifecycle {
    /**
     * Fetched once in the constructor, so login, logout and startPay all act on the same
     * singleton.
     */
    private YhSDK yhSdk = null;
    /**
     * Built by parseAppInfo; initSDK reads appInfo.appId, so if initSDK runs while this is still
     * null the exception is caught and state is left at Initing.
     */
    private AppInfo appInfo = null;
    /**
     * Set by login when initialisation is not done, and cleared by the init success callback just
     * before it replays login.
     */
    boolean loginPending = false;

    public PrirotorNSdk() {
        yhSdk = YhSDK.getInstance();
    }

    @Override
    public void init(final Activity context, Map<String, String> appInfo) {
        parseAppInfo(appInfo);
        initSDK(context);
    }

    @Override
    public void login(final Activity context) {
        // Any SDKState declared before Inited counts as not ready, so a login during Initing
        // starts another initSDK call.
        if (state.ordinal() < SDKState.Inited.ordinal()) {
            loginPending = true;
            initSDK(context);
        } else {
            // State moves to Login before the SDK call; a non-zero callback code sends nothing to
            // nsdk and leaves state at Login.
            state = SDKState.Login;
            try {
                NLog.get().debug("SDK登录接口");
                yhSdk.login(context, new YhCallbackListener<String>() {
                    @Override
                    public void callback(int code, String response) {
                        if (code == 0) {
                            state = SDKState.Logined;
                            // The SDK's response string is handed through as the second
                            // NSLoginResult argument; only code 0 produces this report.
                            nsdk.onLoginCallback(20, new NSLoginResult("", response, "登录成功", true), state);
                        }
                    }
                });
            } catch (Exception e) {
                NLog.get().error("银汉SDK登录异常", e);
            }
        }
    }

    @Override
    public void logout(Activity activity) {
        yhSdk.logout();
    }

    @Override
    public void accountSwitch(Activity context) {
        // Switching accounts just runs login again, with no logout beforehand.
        login(context);
    }

    @Override
    protected void startPay(final Activity context, NSPayInfo payInfo, String callbackUrl, String notifyUrl) {
        // Paying before init reports code 11 through the init callback, the same code initSDK
        // sends when initialisation fails.
        if (state.ordinal() < SDKState.Inited.ordinal()) {
            nsdk.onInitCallback(11, "该SDK还没有被初始", state);
        } else {
            try {
                yhSdk.startPay(context, //Activity
                        callbackUrl, //充值回调地址
                        payInfo.uid, // 用户游戏id
                        payInfo.productName, //商品名称
                        payInfo.price, //支付价格
                        payInfo.gameName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    @Override
    public void queryChannelRealNameStatus(final Activity context, final NSRealNameInfo info) {
        try {
            YhSDK.getInstance().realNameAuthentication(context, new YhCallbackListener<String>() {
                @Override
                public void callback(int code, String response) {
                    log.debug("callback渠道返回--code="+code+"---response=" + response);
                    // For 603 the response is JSON: status "0" reports verified with the adult
                    // string and age, and any other status reports SMZ_NORECORD with msg appended.
                    // A missing status makes getString throw, which is caught, so no callback is
                    // sent. Codes other than 603, 604 and 605 are ignored.
                    if (code == 603) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");
                            String msg = json.optString("msg");
                            if ("0".equals(status)) {
                                String adultString = json.optString("adult");
                                int age = json.optInt("age");
                                nsdk.onRealNameAuthenticationCallBack(62, context,
                                        new NSRealNameResult("0", adultString, "0", "0", age,
                                                "已实名认证"), info);
                            } else {
                                nsdk.onRealNameAuthenticationCallBack(62, context,
                                        new NSRealNameResult("SMZ_NORECORD", "0", "0", "0", 0,
                                                "未实名认证" + msg), info);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }else if (code == 605) { //未实名认证,用户取消认证
                        nsdk.onRealNameAuthenticationCallBack(66, context,
                                new NSRealNameResult("SMZ_NORECORD", "0", "0", "0", 0,
                                        "用户取消实名认证"), info);
                    }else if (code == 604) {
                        nsdk.onRealNameAuthenticationCallBack(63, context,
                                new NSRealNameResult("SMZ_NORECORD", "0", "0", "0", 0,
                                        "实名认证失败 -" + response), info);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void parseAppInfo(Map<String, String> appInfoMap) {
        try {
            appInfo = new AppInfo();
            appInfo.appId = appInfoMap.get("appId");
            appInfo.appKey = appInfoMap.get("appKey");

            // The channel string is split on "@": "a@b" gives ext "a|b", "x@y@z" gives "x|y", and
            // a string with no "@" leaves ext unset.
            String[] channelInfo = nsdk.getChannel().split("@");
            if (channelInfo != null && channelInfo.length > 1) {
                appInfo.ext = channelInfo[0] + "|" + channelInfo[1];
            }
        } catch (Exception e) {
            NLog.get().error("转换成appinfo时出现异常：", e);
        }

    }

    /**
     * 初始化SDK
     */
    private void initSDK(final Activity activity) {
        // Set before the SDK call, so an exception thrown here leaves the state stuck at Initing
        // until initSDK runs again.
        state = SDKState.Initing;
        try {
            log.debug("initSDK====:"+appInfo.appId);
            YhSDK.getInstance().init(activity,
                    appInfo, new YhCallbackListener<String>() { //初始化结果回调
                        @Override
                        public void callback(int code, String result) {
                            if (code == 0) {
                                state = SDKState.Inited;
                                nsdk.onInitCallback(10, "初始化成功", state);
                                // Clearing the flag before calling login means the pending login
                                // is replayed only once.
                                if (loginPending) {
                                    loginPending = false;
                                    login(activity);
                                }
                            } else {
                                // On failure the state drops back to Default, so the next login
                                // call sees a state before Inited and starts initialisation again.
                                state = SDKState.Default;
                                nsdk.onInitCallback(11, result, state);
                            }
                        }
                    });
        } catch (Exception e) {
            NLog.get().error("[银汉] 初始化异常：", e);
        }
    }
}
