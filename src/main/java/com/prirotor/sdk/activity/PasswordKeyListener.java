/*
 * Key listener that accepts only ASCII letters and digits and reports plain text input with
 * suggestions turned off.
 */
package com.prirotor.sdk.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class PasswordKeyListener extends NumberKeyListener {
    final LoginView owner;

    PasswordKeyListener(LoginView loginView) {
        super();
        this.owner = loginView;
    }

    @Override
    protected char[] getAcceptedChars() {
        // No symbols or spaces are allowed. NumberKeyListener drops any typed character that is
        // not in this set.
        return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    }
}
