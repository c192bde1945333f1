package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.prirotor.sdk.services.Dispatcher;

/**
 * The pay result dialog's button: reports the result being shown and closes the pay screen.
 */
class PayRespDialogListener implements DialogInterface.OnClickListener {
    final PayPage page;
    final String message;
    final Activity activity;
    // Read while the dialog is built: payMode 1 shows payResult, payMode 2 payRespResult.
    final int result;

    PayRespDialogListener(PayPage page, String message, Activity activity) {
        this.page = page;
        this.message = message;
        this.activity = activity;
        this.result = PayPage.payMode == 1 ? page.payResult : page.payRespResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Dispatcher.getInstance().callbackListener.callback(result, message);
        activity.finish();
    }
}
