/*
 * Key listener that accepts ASCII letters, digits and the underscore, and reports plain text input
 * with suggestions turned off.
 */
package com.prirotor.sdk.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class UserIdKeyListener extends NumberKeyListener {
    final LoginView owner;

    UserIdKeyListener(LoginView loginView) {
        super();
        this.owner = loginView;
    }

    @Override
    protected char[] getAcceptedChars() {
        // This is the same set as the password listener plus the underscore; any other typed
        // character is dropped.
        return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_".toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    }
}
