/*
 * Handles the cancel button on the ID-number real-name page: it clears the showing flag and closes
 * the activity, and the page's flag decides what is reported before it closes.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.dialog.SubmitButton;
import com.prirotor.sdk.services.Dispatcher;

class CancelButton extends SubmitButton {
    final RealNameIdPage page;
    final Activity activity;

    CancelButton(RealNameIdPage page, Context context, String tag, Activity activity) {
        super(context, tag);
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void onSubmit(View view) {
        // Cleared first, so every branch below leaves the flag reset before the activity finishes.
        SdkConfig.realNameShowing = false;
        // A null or unknown flag falls to the last branch, which tells the dispatcher the check
        // was canceled.
        if ("pay".equals(this.page.flag)) {
            this.activity.finish();
        } else if ("realname".equals(this.page.flag)) {
            Dispatcher.getInstance().callbackListener.callback(605, "实名认证取消");
            this.activity.finish();
        } else {
            Dispatcher.getInstance().onRealNameCanceled();
            this.activity.finish();
        }
    }
}
