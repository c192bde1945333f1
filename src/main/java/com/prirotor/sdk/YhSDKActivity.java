/*
 * Hosts whichever SDK page its intent names. onCreate turns the "layoutId" extra into an
 * ActivityType, asks it for a page and shows the page's view. Back presses and activity results
 * are then forwarded to that page.
 */
package com.prirotor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prirotor.sdk.activity.ActivityType;
import com.prirotor.sdk.activity.BasePage;
import com.prirotor.sdk.ui.ViewFactory;

/**
 * Shows the SDK screen named by the extra "layoutId" (an ActivityType name).
 */
public class YhSDKActivity extends Activity {

	private BasePage page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An extra that isn't an ActivityType name makes valueOf throw. A type whose createPage
		// returns null closes the activity at once.
		page = ActivityType.valueOf(getIntent().getStringExtra("layoutId")).createPage();
		if (page == null) {
			finish();
			return;
		}
		// The window size is set before the page builds its view.
		ViewFactory.getInstance().setWindowSize(this);
		setContentView(page.show(this));
	}

	@Override
	public void onBackPressed() {
		// The back key goes to the page; BasePage's default finishes this activity.
		page.onCancelPay(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		page.onActivityResult(this, requestCode, resultCode, data);
	}
}
