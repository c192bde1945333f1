/*
 * Checks the real-name info form and submits the name, card type and ID number through the
 * dispatcher, along with the page's account and flag.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.dialog.SubmitButton;
import com.prirotor.sdk.dialog.ToastHelper;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.SdkLogger;

/**
 * Submit handler for RealNameInfoPage: nameInputView is the name field, while page.inputView is
 * the ID-number field.
 */
class RealNameSubmitButton extends SubmitButton {
    final RealNameInfoPage page;
    final Activity activity;
    final EditText nameInputView;

    RealNameSubmitButton(RealNameInfoPage page, Context context, String tag, EditText nameInput, Activity activity) {
        super(context, tag);
        this.page = page;
        this.nameInputView = nameInput;
        this.activity = activity;
    }

    @Override
    public void onSubmit(View view) {
        ToastHelper toast = ToastHelper.getInstance();
        // Resolved from the visible card-type text before any check; text that matches no
        // configured type becomes -1.
        int cardType = this.page.findKeyByValue(SdkConfig.cardTypeMap, this.page.cardTypeView.getText().toString());
        // A null name field skips the name check and is sent as an empty string.
        if (this.nameInputView != null && TextUtils.isEmpty(this.nameInputView.getText())) {
            // The toast text is the name field's own resource string.
            ToastHelper.getInstance().show(this.activity, this.page.resourceHelper.getString(this.activity, "realname_realname"));
        } else if (TextUtils.isEmpty(this.page.inputView.getText())) {
            toast.show(this.activity, this.page.resourceHelper.getString(this.activity, "realname_inputcard"));
        } else {
            // No length rule applies here: any non-empty ID text is submitted.
            try {
                Dispatcher.getInstance().submitRealName(this.activity, this.page.account, this.nameInputView == null ? "" : this.nameInputView.getText().toString(), cardType, this.page.inputView.getText().toString(), this.page.flag);
            } catch (Exception e) {
                // Errors are logged, then toasted as the register error text plus the exception
                // message.
                SdkLogger.getInstance().logException("用户名注册时提交信息异常：", e);
                toast.show(this.activity, this.page.resourceHelper.getString(this.activity, "register_excep_toast") + e.getMessage());
            }
        }
    }
}
