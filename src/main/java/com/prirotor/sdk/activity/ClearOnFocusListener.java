/*
 * Clears the owner's password field each time the watched view gains focus, so an earlier entry
 * must be typed again; losing focus changes nothing.
 */
package com.prirotor.sdk.activity;

import android.view.View;

/**
 * 获得焦点时，密码框清空
 */
class ClearOnFocusListener implements View.OnFocusChangeListener {
    final LoginView owner;

    ClearOnFocusListener(LoginView loginView) {
        super();
        this.owner = loginView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.passwordInput.setText("");
        }
    }
}
