/*
 * Stand-in for the H5 pay SDK's cn.zhifu.h5.utils.CommonTool: network and WeChat checks, answered by
 * the Android system services.
 */
package cn.zhifu.h5.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class CommonTool {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private CommonTool() {
    }

    /** True when the active network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the WeChat app (package com.tencent.mm) is installed. */
    public static boolean isWxAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
