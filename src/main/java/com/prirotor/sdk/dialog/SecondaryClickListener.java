/*
 * Passes the builder's context, cast to Activity, to Dispatcher.openSecondary; any exception,
 * including a failed cast, is printed and dropped.
 */
package com.prirotor.sdk.dialog;

import android.app.Activity;
import android.view.View;

import com.prirotor.sdk.services.Dispatcher;

class SecondaryClickListener implements View.OnClickListener {

	final ItemRowBuilder builder;

	SecondaryClickListener(ItemRowBuilder itemRowBuilder) {

		builder = itemRowBuilder;
	}

	public void onClick(View view) {

		try {

			Dispatcher.getInstance().openSecondary((Activity) builder.context);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
