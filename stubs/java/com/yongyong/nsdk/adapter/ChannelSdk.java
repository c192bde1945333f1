/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.adapter.ChannelSdk: the base class of a
 * channel adapter. NSdk creates the adapter, attaches itself through attach(), and reaches the
 * protected startPay through requestPay().
 */
package com.yongyong.nsdk.adapter;

import android.app.Activity;

import com.yongyong.nsdk.NSdk;
import com.yongyong.nsdk.SDKState;
import com.yongyong.nsdk.bean.NSPayInfo;
import com.yongyong.nsdk.bean.NSRealNameInfo;
import com.yongyong.nsdk.tool.NLog;

import java.util.Map;

public abstract class ChannelSdk {

    /** The host that receives the adapter's on...Callback calls. */
    protected NSdk nsdk;
    protected NLog log;
    protected SDKState state = SDKState.Default;

    /** Initialises the channel; appInfo holds "appId" and "appKey". */
    public abstract void init(Activity activity, Map<String, String> appInfo);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void accountSwitch(Activity activity);

    public abstract void queryChannelRealNameStatus(Activity activity, NSRealNameInfo info);

    protected abstract void startPay(Activity activity, NSPayInfo payInfo, String callbackUrl, String notifyUrl);

    /** Called by NSdk once, right after it created the adapter: sets nsdk and log, resets state. */
    public final void attach(NSdk nsdk, NLog log) {
        this.nsdk = nsdk;
        this.log = log;
        this.state = SDKState.Default;
    }

    /** Entry point NSdk uses for payment, since startPay is protected. */
    public final void requestPay(Activity activity, NSPayInfo payInfo, String callbackUrl, String notifyUrl) {
        startPay(activity, payInfo, callbackUrl, notifyUrl);
    }
}
