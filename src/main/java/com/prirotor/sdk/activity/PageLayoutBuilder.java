/*
 * Frames a page by putting a clickable logo above its content rows and handing the header and rows
 * to ViewFactory.createSidePanel; back simply finishes the activity.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirotor.sdk.dialog.PlainContainerLayout;
import com.prirotor.sdk.ui.DrawableLoader;
import com.prirotor.sdk.ui.ViewFactory;

/**
 * Frames a page: the logo, the header row and the page's content in one rounded panel.
 */
class PageLayoutBuilder {

	LinearLayout buildPage(Activity activity, PlainContainerLayout header, View[] content) {
		ImageView logo = new ImageView(activity);
		logo.setImageDrawable(DrawableLoader.getInstance().loadDrawable(activity, "yhsdk_logo.png"));
		logo.setOnClickListener(new ImageBackgroundClickListener(this, logo));
		// The array is one longer so the logo is row 0 and the content keeps its order after it; 5
		// content views give 6 rows.
		View[] rows = new View[content.length + 1];
		rows[0] = logo;
		System.arraycopy(content, 0, rows, 1, content.length);
		return ViewFactory.getInstance().createSidePanel(activity, header, rows);
	}

	void back(Activity activity) {
		activity.finish();
	}
}
