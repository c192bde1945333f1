/*
 * Shows the "agreement_content" string in a scroll view, under a header from buildBackLoginDialog,
 * framed by PageLayoutBuilder with the logo on top.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirotor.sdk.ui.ViewFactory;

/**
 * The user agreement, opened from the login screen's agreement link.
 */
final class AgreementPage extends BasePage {

	@Override
	public LinearLayout buildView(Activity activity) {
		TextView text = new TextView(activity);
		text.setText(resourceHelper.getString(activity, "agreement_content"));
		// Wrapping the text in a ScrollView lets agreement text longer than the panel be scrolled.
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(text);
		return layoutBuilder.buildPage(activity,
				ViewFactory.getInstance().buildBackLoginDialog(activity, "agreement_title"), new ScrollView[]{scroll});
	}
}
