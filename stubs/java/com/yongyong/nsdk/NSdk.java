/*
 * Stand-in for the aggregator host com.yongyong.nsdk.NSdk. It reads /nsdk.properties from the class
 * path, creates the channel adapter named there, forwards the game's calls to it and hands the
 * adapter's results to the listener the game gave for each call. Channel, ext, SDK version, the
 * exit dialog, real-name saving, role info and the tool bar are answered by the host itself.
 */
package com.yongyong.nsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.yongyong.nsdk.adapter.ActivityLifecycle;
import com.yongyong.nsdk.adapter.ChannelSdk;
import com.yongyong.nsdk.bean.NSAppInfo;
import com.yongyong.nsdk.bean.NSLoginResult;
import com.yongyong.nsdk.bean.NSPayInfo;
import com.yongyong.nsdk.bean.NSRealNameInfo;
import com.yongyong.nsdk.bean.NSRealNameResult;
import com.yongyong.nsdk.bean.NSRealNameSaveResult;
import com.yongyong.nsdk.bean.NSRoleInfo;
import com.yongyong.nsdk.bean.RealNameInfo;
import com.yongyong.nsdk.exception.NSdkException;
import com.yongyong.nsdk.tool.NLog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class NSdk implements ActivityLifecycle {

    /** Class-path location of the host's configuration. */
    static final String CONFIG = "/nsdk.properties";

    private static NSdk instance;

    private final NLog log = NLog.get();
    private final Properties config = new Properties();
    /** The channel adapter named by "adapter" in the configuration; null if it could not be made. */
    private ChannelSdk adapter;

    private NSdkListener<String> initListener;
    private NSdkListener<NSLoginResult> loginListener;
    private NSdkListener<NSRealNameResult> realNameListener;
    private NSdkListener<String> accountSwitchListener;

    /** Last real-name record given to saveRealNameMessage. */
    public RealNameInfo realNameInfo;
    /** Last role given to submitGameInfo. */
    public NSRoleInfo roleInfo;
    /** Whether the floating tool bar is shown (showToolBar / hideToolBar). */
    public boolean toolBarShown;

    public static synchronized NSdk getInstance() {
        if (instance == null) {
            instance = new NSdk();
        }
        return instance;
    }

    private NSdk() {
        try (InputStream in = NSdk.class.getResourceAsStream(CONFIG)) {
            if (in == null) {
                log.error("找不到配置文件 " + CONFIG, null);
            } else {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    config.load(reader);
                }
            }
        } catch (Exception e) {
            log.error("读取配置文件失败 " + CONFIG, e);
        }
        String adapterName = config.getProperty("adapter", "").trim();
        try {
            adapter = (ChannelSdk) Class.forName(adapterName).getDeclaredConstructor().newInstance();
            adapter.attach(this, log);
            log.debug("渠道适配器已加载: " + adapterName);
        } catch (Exception e) {
            adapter = null;
            log.error("无法创建渠道适配器: " + adapterName, e);
        }
    }

    private ChannelSdk requireAdapter() throws NSdkException {
        if (adapter == null) {
            throw new NSdkException("渠道适配器未加载，请检查 " + CONFIG);
        }
        return adapter;
    }

    private static <T> void answer(NSdkListener<T> listener, int code, T value) {
        if (listener != null) {
            listener.callback(code, value);
        }
    }

    // ---- calls forwarded to the adapter ----

    /** Passes appId and appKey to the adapter; the result arrives through onInitCallback. */
    public void init(Activity activity, NSAppInfo appInfo, NSdkListener<String> listener) throws NSdkException {
        ChannelSdk sdk = requireAdapter();
        initListener = listener;
        Map<String, String> map = new HashMap<>();
        map.put("appId", appInfo == null ? null : appInfo.appId);
        map.put("appKey", appInfo == null ? null : appInfo.appKey);
        sdk.init(activity, map);
    }

    /** Starts the adapter's login; the result arrives through onLoginCallback. */
    public void login(Activity activity, NSdkListener<NSLoginResult> listener) throws NSdkException {
        ChannelSdk sdk = requireAdapter();
        loginListener = listener;
        sdk.login(activity);
    }

    /** Logs out, tells the account-switch listener (code 60), then starts the adapter's switch. */
    public void accountSwitch(Activity activity) {
        if (adapter == null) {
            log.debug("accountSwitch: 渠道适配器未加载");
            answer(accountSwitchListener, 61, "渠道适配器未加载");
            return;
        }
        adapter.logout(activity);
        answer(accountSwitchListener, 60, "注销成功");
        adapter.accountSwitch(activity);
    }

    public void setAccountSwitchListener(NSdkListener<String> listener) {
        accountSwitchListener = listener;
    }

    /** Starts the adapter's payment with the callback and notify addresses from the configuration. */
    public void pay(Activity activity, NSPayInfo payInfo, NSdkListener<String> listener) throws NSdkException {
        ChannelSdk sdk = requireAdapter();
        sdk.requestPay(activity, payInfo, config.getProperty("payCallbackUrl", ""),
                config.getProperty("payNotifyUrl", ""));
    }

    /** Asks the adapter for the player's real-name status; the result arrives through onRealNameAuthenticationCallBack. */
    public void realNameAuthentication(Activity activity, String arg, NSdkListener<NSRealNameResult> listener)
            throws NSdkException {
        ChannelSdk sdk = requireAdapter();
        realNameListener = listener;
        log.debug("realNameAuthentication: " + arg);
        sdk.queryChannelRealNameStatus(activity, new NSRealNameInfo());
    }

    // ---- results reported by the adapter ----

    public void onInitCallback(int code, String msg, SDKState state) {
        log.debug("onInitCallback code=" + code + " msg=" + msg + " state=" + state);
        answer(initListener, code, msg);
    }

    public void onLoginCallback(int code, NSLoginResult result, SDKState state) {
        log.debug("onLoginCallback code=" + code + " state=" + state);
        answer(loginListener, code, result);
    }

    public void onRealNameAuthenticationCallBack(int code, Activity activity, NSRealNameResult result,
            NSRealNameInfo info) {
        log.debug("onRealNameAuthenticationCallBack code=" + code
                + (result == null ? "" : " status=" + result.status + " msg=" + result.msg));
        answer(realNameListener, code, result);
    }

    // ---- answered by the host itself ----

    /** "channel@subChannel@appId" from the configuration. */
    public String getChannel() {
        return config.getProperty("channel", "") + "@" + config.getProperty("subChannel", "") + "@"
                + config.getProperty("appId", "");
    }

    public String getExt(Activity activity) {
        return config.getProperty("ext", "");
    }

    public String getSdkVersion() {
        return config.getProperty("sdkVersion", "");
    }

    /** Asks the player to confirm leaving the game: 50 = confirmed, 51 = cancelled. */
    public void exit(Activity activity, final NSdkListener<Void> listener) throws NSdkException {
        if (activity == null) {
            throw new NSdkException("exit: activity 为空");
        }
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        answer(listener, 50, null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        answer(listener, 51, null);
                    }
                })
                .show();
    }

    /** Keeps the record in {@link #realNameInfo} and answers code 0. */
    public void saveRealNameMessage(Activity activity, RealNameInfo info, NSdkListener<NSRealNameSaveResult> listener)
            throws NSdkException {
        if (info == null) {
            throw new NSdkException("saveRealNameMessage: 实名信息为空");
        }
        realNameInfo = info;
        log.debug("saveRealNameMessage account=" + info.account + " cardType=" + info.cardType + " flag=" + info.flag);
        answer(listener, 0, new NSRealNameSaveResult());
    }

    /** Keeps the role in {@link #roleInfo} and logs it. */
    public void submitGameInfo(Activity activity, NSRoleInfo info) {
        roleInfo = info;
        log.debug("submitGameInfo " + info);
    }

    public void showToolBar(Activity activity) {
        toolBarShown = true;
    }

    public void hideToolBar(Activity activity) {
        toolBarShown = false;
    }

    // ---- activity lifecycle, forwarded to adapters that want it ----

    private ActivityLifecycle lifecycle() {
        return adapter instanceof ActivityLifecycle ? (ActivityLifecycle) adapter : null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycle l = lifecycle();
        if (l != null) {
            l.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycle l = lifecycle();
        if (l != null) {
            l.onPause(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycle l = lifecycle();
        if (l != null) {
            l.onResume(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycle l = lifecycle();
        if (l != null) {
            l.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycle l = lifecycle();
        if (l != null) {
            l.onDestroy(activity);
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        ActivityLifecycle l = lifecycle();
        if (l != null) {
            l.onBackPressed(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycle l = lifecycle();
        if (l != null) {
            l.onRestart(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycle l = lifecycle();
        if (l != null) {
            l.onStart(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycle l = lifecycle();
        if (l != null) {
            l.onNewIntent(activity, intent);
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        ActivityLifecycle l = lifecycle();
        if (l != null) {
            l.onConfigurationChanged(activity, configuration);
        }
    }
}
