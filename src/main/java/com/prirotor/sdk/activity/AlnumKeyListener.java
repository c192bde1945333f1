/*
 * Key listener that limits typed characters to ASCII digits and letters and asks for a
 * password-style text field without suggestions.
 */
package com.prirotor.sdk.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class AlnumKeyListener extends NumberKeyListener {
    final PhoneLoginView owner;
    
    AlnumKeyListener(PhoneLoginView host) {
        super();
        owner = host;
    }

    @Override
    protected char[] getAcceptedChars() {
        // NumberKeyListener drops characters outside this set, so spaces, symbols and non-ASCII
        // letters cannot be entered.
        return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                .toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    }
}
