package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.prirotor.sdk.ui.DrawableLoader;

/**
 * One SDK screen, shown by YhSDKActivity.
 */
public abstract class BasePage {
	DrawableLoader resourceHelper = DrawableLoader.getInstance();
	PageLayoutBuilder layoutBuilder = new PageLayoutBuilder();
	Activity host;

	public abstract LinearLayout buildView(Activity activity);

	public final LinearLayout show(Activity activity) {
		this.host = activity;
		return buildView(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * The back key: the pay page cancels the payment, other pages cancel.
	 */
	public void onCancelPay(Activity activity) {
		onCancel();
	}

	public void onCancel() {
		host.finish();
	}
}
