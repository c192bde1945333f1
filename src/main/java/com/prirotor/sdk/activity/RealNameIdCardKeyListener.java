/*
 * Limits the ID card field to digits and X or x, while reporting a text input type so a text
 * keyboard is shown rather than a number pad.
 */
package com.prirotor.sdk.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class RealNameIdCardKeyListener extends NumberKeyListener {
    final RealNamePage page;

    @Override
    protected char[] getAcceptedChars() {
        return "0123456789Xx".toCharArray();
    }

    RealNameIdCardKeyListener(RealNamePage page) {
        this.page = page;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
