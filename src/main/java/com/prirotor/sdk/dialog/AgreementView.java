/*
 * Builds a horizontal strip with a checkbox and a button-styled agreement text, coloring the text
 * as a link from its first "《" on. Tapping the text opens YhSDKActivity on the agreement layout.
 * Check changes go to onCheckedChanged, which this abstract class leaves to its subclasses.
 * Everything is built once, in the constructor.
 */
package com.prirotor.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.YhSDKActivity;
import com.prirotor.sdk.activity.ActivityType;
import com.prirotor.sdk.ui.DrawableLoader;
import com.prirotor.sdk.ui.ViewFactory;

public abstract class AgreementView extends LinearLayout implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private Activity activity = null;
	private DrawableLoader resourceLoader = null;
	private ViewFactory viewFactory = null;

	public AgreementView(Activity activity) {
		super(activity);
		this.activity = activity;
		resourceLoader = DrawableLoader.getInstance();
		viewFactory = ViewFactory.getInstance();
		buildAgreement(activity);
	}

	private void buildAgreement(Context context) {

		CheckBox checkBox = new CheckBox(context);
		checkBox.setPadding(0, 0, 0, 0);
		checkBox.setText("");
		checkBox.setGravity(Gravity.CENTER);
		// The transparent button drawable hides the box graphic, so the check state has no visible
		// mark here.
		checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		checkBox.setOnCheckedChangeListener(this);
		// Checked only after the listener is set, so the subclass callback sees this initial
		// change from unchecked to checked; it runs inside this constructor, before a subclass's
		// own fields are initialized.
		checkBox.setChecked(true);

		String agreementText = "  "
				+ resourceLoader.getString(context, "register_agreement_text");

		SpannableStringBuilder agreementSpan = new SpannableStringBuilder(
				agreementText);

		// The loaded text must contain "《", since indexOf returns -1 otherwise and setSpan rejects
		// a negative start.
		agreementSpan.setSpan(
				new ForegroundColorSpan(Color.rgb(0x6f, 0x9b, 0xeb)),
				agreementText.indexOf("《"), agreementText.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		Button link = new Button(context);
		LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		link.setLayoutParams(linkParams);
		link.setPadding(0, 0, 0, 0);
		link.setText(agreementSpan);
		link.setTextColor(Color.rgb(0x66, 0x71, 0x88));
		link.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewFactory.adjustFontSize(14.0f, true));
		link.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		link.setBackgroundColor(Color.rgb(250, 251, 252));
		link.setOnClickListener(this);

		// 2.5% of screen height, e.g. 1920 px gives 48 px, applied as top padding of the whole
		// strip.
		int agreementViewMarginTop = (int) (SdkConfig.DisplayInfo.screenHeight * 0.025);

		this.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.setGravity(Gravity.LEFT);
		this.setPadding(0, agreementViewMarginTop, 0, 0);
		this.addView(checkBox);
		this.addView(link);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, YhSDKActivity.class);
		intent.putExtra("layoutId", ActivityType.AGREEMENT_ACTIVITY.toString());
		activity.startActivity(intent);
	}
}
