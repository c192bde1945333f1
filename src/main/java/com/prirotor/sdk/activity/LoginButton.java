/*
 * Login button of the account sign-in page. On submit it checks the owning LoginView's user ID and
 * password fields and, if every check passes, passes them to Dispatcher.login. It reads the inputs
 * through owner, so the LoginView must have built them before a submit.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.dialog.SubmitButton;
import com.prirotor.sdk.dialog.ToastHelper;
import com.prirotor.sdk.ui.SdkLogger;
import com.prirotor.sdk.util.StringUtil;

class LoginButton extends SubmitButton {
    final Activity activity;
    final LoginView owner;

    LoginButton(LoginView loginView, Context context, String name, Activity activity) {
        super(context, name);
        this.owner = loginView;
        this.activity = activity;
    }

    /**
     * Checks run in order and stop at the first failure, which shows a single toast: user ID
     * empty, user ID length outside 4 to 12, password empty, password length outside 6 to 12.
     */
    @Override
    public void onSubmit(View view) {
        if((this.owner.userIdInput != null) && (TextUtils.isEmpty(this.owner.userIdInput.getText()))) {
            ToastHelper.getInstance().show(this.activity, this.owner.resourceHelper.getString(this.activity, "login_uid_is_empty"));
        } else if(!StringUtil.isLengthInRange(this.owner.userIdInput.getText().toString(), 4, 12)) {
            // A length failure shows the same message as an empty ID; "abc", at 3 characters,
            // lands here.
            ToastHelper.getInstance().show(this.activity, this.owner.resourceHelper.getString(this.activity, "login_uid_is_empty"));
        } else if((this.owner.passwordInput != null) && (TextUtils.isEmpty(this.owner.passwordInput.getText()))) {
            ToastHelper.getInstance().show(this.activity, this.owner.resourceHelper.getString(this.activity, "login_pwd_is_empty"));
        } else if(!StringUtil.isLengthInRange(this.owner.passwordInput.getText().toString(), 6, 12)) {
            // A length failure reuses the empty-password message; a 13-character password lands
            // here.
            ToastHelper.getInstance().show(this.activity, this.owner.resourceHelper.getString(this.activity, "login_pwd_is_empty"));
        } else {
            try {
                // Dispatcher.login receives the Editable contents as getText returns them.
                Dispatcher.getInstance().login(this.activity, this.owner.userIdInput.getText(), this.owner.passwordInput.getText());
                // Success returns here, so the toast below appears only when login throws.
                return;
            } catch(Exception e) {
                // The exception is only logged; control then falls through to the generic failure
                // toast.
                SdkLogger.getInstance().logException("[ 账号登录 ] 提交信息异常：", e);
            }
            
            ToastHelper.getInstance().show(this.activity, this.owner.resourceHelper.getString(this.activity, "login_excep_toast"));
        }
    }
}
