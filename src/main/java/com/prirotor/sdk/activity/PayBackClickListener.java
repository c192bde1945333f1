/*
 * Back button of the pay page: reports result code 502 with a payment-cancelled message to the
 * registered callback, then closes the activity without paying.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.view.View;

import com.prirotor.sdk.services.Dispatcher;

class PayBackClickListener implements View.OnClickListener {
    final PayPage page;
    final Activity activity;

    PayBackClickListener(PayPage page, Activity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dispatcher.getInstance().callbackListener.callback(502, "支付取消");
        activity.finish();
    }
}
