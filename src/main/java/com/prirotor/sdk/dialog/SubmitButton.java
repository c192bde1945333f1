/*
 * Full-width submit button with a fixed style; a tap calls the subclass's onSubmit unless
 * ViewFactory reports it as a rapid repeat.
 */
package com.prirotor.sdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.ui.ResourceLookup;
import com.prirotor.sdk.ui.ViewFactory;

public abstract class SubmitButton extends Button implements View.OnClickListener {

	private Context context = null;
	private LinearLayout.LayoutParams params = null;

	public SubmitButton(Context context, String text) {
		super(context);
		this.context = context;
		// Top margin is 5% of screen height, e.g. 1920 px gives 96 px.
		int buttonMarginTop = (int) (SdkConfig.DisplayInfo.screenHeight * 0.05);
		// At exactly 160 dpi the height is fixed at 35 px with no padding; other densities wrap
		// the content.
		if (SdkConfig.DisplayInfo.densityDpi == 160) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 35, 1);
			this.setPadding(0, 0, 0, 0);
		} else {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		}
		params.setMargins(0, buttonMarginTop, 0, 0);
		setLayoutParams(params);
		setBackgroundColor(Color.rgb(250, 251, 252));
		setText(text);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, ViewFactory.getInstance()
				.adjustFontSize(22.0f, false));
		setGravity(Gravity.CENTER);
		setBackgroundResource(ResourceLookup.getInstance().getDrawableId(
				this.context, "yhsdk_corner_submit_btn"));
		setOnClickListener(this);
		setSelected(true);
	}

	/**
	 * Changes the LayoutParams object the button already holds, so the new margins take effect
	 * when it is next laid out.
	 */
	public void applyMargins(int left, int top, int right, int bottom) {
		params.setMargins(left, top, right, bottom);
	}

	@Override
	public void onClick(View v) {
		// Taps judged too close to the previous one are dropped.
		if (ViewFactory.getInstance().isRapidRepeat()) {
			return;
		}
		onSubmit(v);
	}

	public abstract void onSubmit(View view);
}
