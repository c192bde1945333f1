/*
 * Click handler that asks the shared Dispatcher to close the given activity.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.view.View;

import com.prirotor.sdk.services.Dispatcher;

class CloseClickListener implements View.OnClickListener {
    final Activity activity;
    final LoginView owner;

    CloseClickListener(LoginView loginView, Activity activity) {
        super();
        this.owner = loginView;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception from closing is printed and swallowed, so it never propagates out of the
        // click callback.
        try {
            Dispatcher.getInstance().close(this.activity);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
