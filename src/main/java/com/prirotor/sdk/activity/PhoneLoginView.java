/*
 * Builds the phone sign-in page: a phone field paired with a code button, and a password field
 * whose keys AlnumKeyListener filters, laid out by the page builder under a header that leads back
 * to login. Tapping the code button requests a code for the typed phone with the "login" type. It
 * then makes the button unclickable and starts a countdown of 60 seconds that ticks every second.
 * isBusy reads that unclickable state, so a tap during the countdown does nothing.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.sdk.ui.ViewFactory;

/**
 * Phone screen: the phone number with its verification-code button, and a password.
 */
final class PhoneLoginView extends BasePage {
    TextView vcodeView;
    EditText phoneInput;

    /**
     * True while the resend countdown runs; the code button is not clickable then.
     */
    boolean isBusy() {
        // Clickability is the only busy state kept, so a setClickable(true) call on the button
        // alone ends the busy period.
        return !vcodeView.isClickable();
    }

    @Override
    public LinearLayout buildView(final Activity activity) {
        ViewFactory views = ViewFactory.getInstance();
        phoneInput = views.createInputField(activity, resourceHelper.getString(activity, "phone_hint"),
                InputType.TYPE_CLASS_PHONE, "");
        vcodeView = new TextView(activity);
        vcodeView.setText(resourceHelper.getString(activity, "phone_vcode_get"));
        vcodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBusy()) {
                    return;
                }
                new VcodeClickListener(PhoneLoginView.this, activity, phoneInput.getText().toString(), "login")
                        .onClick(view);
                // The button is disabled only after the request is built and sent, so a second tap
                // before the countdown ends returns early at isBusy.
                vcodeView.setClickable(false);
                new VcodeCountDownTimer(PhoneLoginView.this, 60000, 1000, activity).start();
            }
        });
        EditText passwordInput = views.createInputField(activity, resourceHelper.getString(activity, "phone_pwd_hint"),
                InputType.TYPE_CLASS_TEXT, "");
        passwordInput.setKeyListener(new AlnumKeyListener(this));
        return layoutBuilder.buildPage(activity, views.buildBackLoginDialog(activity, "phone_login_title"),
                new View[]{views.createInputRow(activity, true, phoneInput, vcodeView),
                        views.createInputRow(activity, true, passwordInput)});
    }
}
