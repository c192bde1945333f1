package com.prirotor.sdk.dialog;

import android.view.View;

import com.prirotor.sdk.services.Dispatcher;

class PrimaryClickListener implements View.OnClickListener {

	final ItemRowBuilder builder;

	PrimaryClickListener(ItemRowBuilder itemRowBuilder) {

		builder = itemRowBuilder;
	}

	/**
	 * Reads builder.primary.targetActivity when clicked, not when the button was built, and passes
	 * null as the third argument.
	 */
	public void onClick(View v) {

		Dispatcher.getInstance().navigate(builder.context, builder.primary.targetActivity, null);
	}
}
