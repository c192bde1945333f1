/*
 * Cancel button of the real-name form: clears SdkConfig.realNameShowing, reports code 605 with a
 * user-cancelled message to the registered callback, and finishes the activity.
 * RealNamePage.onCancel reports the same code.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.dialog.SubmitButton;

class RealNameCancelButton extends SubmitButton {
    final RealNamePage page;
    final Activity activity;

    RealNameCancelButton(RealNamePage page, Context context, String label, Activity activity) {
        super(context, label);
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void onSubmit(View view) {
        SdkConfig.realNameShowing = false;
        Dispatcher.getInstance().callbackListener.callback(605, "用户取消实名认证");
        activity.finish();
    }
}
