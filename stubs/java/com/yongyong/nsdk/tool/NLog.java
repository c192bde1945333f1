/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.tool.NLog: a logger that writes through
 * android.util.Log under the tag "NSdk".
 */
package com.yongyong.nsdk.tool;

import android.util.Log;

public class NLog {

    private static final String TAG = "NSdk";
    private static final NLog INSTANCE = new NLog();

    private NLog() {
    }

    public static NLog get() {
        return INSTANCE;
    }

    public void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void error(String msg, Exception e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
