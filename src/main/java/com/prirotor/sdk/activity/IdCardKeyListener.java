package com.prirotor.sdk.activity;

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
        // 1 is InputType.TYPE_CLASS_TEXT, so a text keyboard is shown and X can be typed.
        return 1;
    }
}
