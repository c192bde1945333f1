/*
 * Click handler that sends the user to the target activity named by a button's style, going
 * through the shared Dispatcher.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.view.View;

import com.prirotor.sdk.button.ButtonStyle;
import com.prirotor.sdk.services.Dispatcher;

class ActionClickListener implements View.OnClickListener {
    final Activity activity;
    final ButtonStyle data;
    final LoginView owner;

    ActionClickListener(LoginView loginView, Activity activity, ButtonStyle data) {
        super();
        this.owner = loginView;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The parameter map is null, so the target activity gets no extra values from this click.
        Dispatcher.getInstance().navigate(this.activity, this.data.targetActivity, null);
    }
}
