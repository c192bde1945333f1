/*
 * Click handler that asks the Dispatcher for a fresh verification code for the stored phone number
 * and code type, but only while the owning view does not report itself busy.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.view.View;

import com.prirotor.sdk.dialog.ToastHelper;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.SdkLogger;

class VcodeClickListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final Activity activity;
    final String phone;
    final String vcodeType;

    VcodeClickListener(PhoneLoginView host, Activity activity, String phone,
            String vcodeType) {
        owner = host;
        this.activity = activity;
        this.phone = phone;
        this.vcodeType = vcodeType;
    }

    @Override
    public void onClick(View v) {
        // While busy the click does nothing at all: no request, no log and no toast.
        if (!owner.isBusy()) {
            // Any failure of the request is logged and shown to the user as a localized toast, so
            // the click never throws.
            try {
                Dispatcher.getInstance().requestVerifyCode(activity, phone, 1, vcodeType);
            } catch (Exception e) {
                SdkLogger
                        .getInstance()
                        .logException(
                                "[手机登录提交验证码] 重新获取验证码异常：", e);
                ToastHelper.getInstance().show(activity,
                        owner.resourceHelper.getString(activity,
                                "phone_vcode_excpt_toast"));
            }
        }
    }
}
