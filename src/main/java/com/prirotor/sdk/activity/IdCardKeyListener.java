package com.prirotor.sdk.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

// Restricts ID card input to digits and the check letter X.
class IdCardKeyListener extends NumberKeyListener {
    final RealNameIdPage page;

    IdCardKeyListener(RealNameIdPage page) {
        this.page = page;
    }

    @Override
    protected char[] getAcceptedChars() {
        return "0123456789Xx".toCharArray();
    }

    @Override
    public int getInputType() {
        // A text keyboard, so that X can be typed.
        return InputType.TYPE_CLASS_TEXT;
    }
}
