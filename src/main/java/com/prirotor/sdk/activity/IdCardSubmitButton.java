/*
 * Validates the ID-number real-name form and submits it through the dispatcher. Checks run in a
 * fixed order (name, then ID presence, then ID length), and the first failure shows its toast and
 * stops. Only an ID of 15 or 18 characters is sent.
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

class IdCardSubmitButton extends SubmitButton {
    final RealNameIdPage page;
    final EditText nameInputView;
    final Activity activity;
    final EditText idInputView;

    IdCardSubmitButton(RealNameIdPage page, Context context, String tag, EditText nameInput, Activity activity, EditText idInput) {
        super(context, tag);
        this.page = page;
        this.nameInputView = nameInput;
        this.activity = activity;
        this.idInputView = idInput;
    }

    @Override
    public void onSubmit(View view) {
        ToastHelper toast = ToastHelper.getInstance();
        // Computed before validation; card-type text not found in the config map gives -1, which
        // is still sent.
        int cardType = this.page.findKeyByValue(SdkConfig.cardTypeMap, this.page.cardTypeView.getText().toString());
        // A null name field skips this check and is sent as an empty string below.
        if (this.nameInputView != null && TextUtils.isEmpty(this.nameInputView.getText())) {
            ToastHelper.getInstance().show(this.activity, this.page.resourceHelper.getString(this.activity, "realname_name_null"));
        } else if (TextUtils.isEmpty(this.idInputView.getText())) {
            toast.show(this.activity, this.page.resourceHelper.getString(this.activity, "realname_idcard_null"));
        } else if (this.idInputView.getText().toString().length() == 15 || this.idInputView.getText().toString().length() == 18) {
            try {
                Dispatcher.getInstance().submitRealName(this.activity, this.page.account, this.nameInputView == null ? "" : this.nameInputView.getText().toString(), cardType, this.idInputView.getText().toString(), this.page.flag);
            } catch (Exception e) {
                // Submission errors are logged and shown with the exception message appended to
                // the toast.
                SdkLogger.getInstance().logException("用户名注册时提交信息异常：", e);
                toast.show(this.activity, this.page.resourceHelper.getString(this.activity, "register_excep_toast") + e.getMessage());
            }
        } else {
            ToastHelper.getInstance().show(this.activity, this.page.resourceHelper.getString(this.activity, "realname_idcard_length_invalidate"));
        }
    }
}
