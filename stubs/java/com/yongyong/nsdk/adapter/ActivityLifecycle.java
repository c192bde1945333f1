/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.adapter.ActivityLifecycle: the activity
 * lifecycle calls a channel adapter may want. NSdk forwards them to adapters that implement it.
 */
package com.yongyong.nsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface ActivityLifecycle {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onBackPressed(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration configuration);
}
