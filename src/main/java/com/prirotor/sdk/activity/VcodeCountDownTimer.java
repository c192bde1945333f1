/*
 * Countdown that drives the verification-code view. Each tick disables the view and shows the
 * remaining seconds through a localized template. When time runs out, the view becomes clickable
 * again and shows localized re-request text, fully greyed.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

class VcodeCountDownTimer extends CountDownTimer {
    final PhoneLoginView owner;
    final Activity activity;

    VcodeCountDownTimer(PhoneLoginView host, long millisInFuture,
            long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        owner = host;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        owner.vcodeView.setClickable(true);
        // Two trailing spaces are appended, and the grey span then covers the whole label
        // including them.
        String str = owner.resourceHelper.getString(activity,
                "phone_vcode_reget") + "  ";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.rgb(128,
                128, 128));
        builder.setSpan(greySpan, 0, str.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        owner.vcodeView.setText(builder);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 9,999 ms shows as 9 and is then padded to "09".
        long seconds = millisUntilFinished / 1000;
        owner.vcodeView.setClickable(false);
        String str = owner.resourceHelper.getString(activity,
                "phone_vcode_countdowntimer");
        // The placeholder position is taken from the template before formatting. Padding keeps
        // seconds under 100 at two characters, so index + 2 lands just past the number. At 100
        // seconds or more, the grey starts on the last digit.
        int index = str.indexOf("%s");
        if (seconds < 10) {
            str = String.format(str, "0" + seconds);
        } else {
            str = String.format(str, "" + seconds);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.rgb(128,
                128, 128));
        // grey out the text following the two-digit seconds value
        builder.setSpan(greySpan, index + 2, str.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        owner.vcodeView.setText(builder);
    }

}
