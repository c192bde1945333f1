/*
 * Builds and shows a popup list of saved accounts under a given view, with AccountAdapter binding
 * rows from the items list. The row pieces are made here and requested by the adapter: a delete
 * image on the right and a username label filling the space to its left. The items list is shared
 * with the adapter and its click listeners, which read it and remove entries from it.
 */
package com.prirotor.sdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.ui.DrawableLoader;
import com.prirotor.sdk.ui.ResourceLookup;
import com.prirotor.sdk.ui.ViewFactory;

import java.util.List;

import org.json.JSONObject;

/**
 * 下拉列表框
 */
public final class AccountDropdown {

	Activity activity;
	/**
	 * Same list the adapter and listeners use; DeleteItemListener removes entries from it, so the
	 * caller's list changes too.
	 */
	List<JSONObject> items;
	private int itemHeight;

	public AccountDropdown(Activity activity, List<JSONObject> items,
			int itemHeight) {

		this.activity = activity;
		this.itemHeight = itemHeight;
		this.items = items;
	}

	final ImageView createDeleteButton() {
		// Width is 10% of the screen width, e.g. 1080 px gives 108 px; height is one item height.
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				(int) (SdkConfig.DisplayInfo.screenWidth * 0.10), itemHeight);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageParams.setMargins(0, 0, 0, 0);
		ImageView image = new ImageView(activity);
		image.setId(View.generateViewId());
		image.setLayoutParams(imageParams);
		image.setScaleType(ImageView.ScaleType.CENTER);
		image.setImageDrawable(DrawableLoader.getInstance().loadDrawable(
				activity, "yhsdk_del_normal.png"));
		return image;
	}

	/**
	 * Expects a nameView built by createLabel with deleteView's id, so the label sits left of the
	 * image.
	 */
	final RelativeLayout createRow(TextView nameView, ImageView deleteView) {
		RelativeLayout row = new RelativeLayout(activity);
		row.setPadding(20, 10, 0, 10);
		row.addView(nameView);
		row.addView(deleteView);
		return row;
	}

	final TextView createLabel(int deleteButtonId) {
		TextView nameView = new TextView(activity);
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, itemHeight);
		nameParams.addRule(RelativeLayout.LEFT_OF, deleteButtonId);
		nameView.setLayoutParams(nameParams);
		nameView.setSingleLine(true);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ViewFactory.getInstance()
				.adjustFontSize(19.0f, false));
		nameView.setTextColor(Color.BLACK);
		nameView.setGravity(Gravity.CENTER_VERTICAL);
		return nameView;
	}

	/**
	 * 显示下拉列表
	 * 
	 * @param nearbyView
	 *            显示选项列表需要靠近的View
	 * @param usernameView
	 *            用户名输入框
	 * @param passwordView
	 *            密码输入框
	 */
	public void showDropdown(View nearbyView, EditText usernameView,
			EditText passwordView) {

		// A new ListView, adapter and PopupWindow are made on each call; the popup is as wide as
		// nearbyView and only as tall as its rows.
		ListView listView = new ListView(activity);
		PopupWindow popupWindow = new PopupWindow(listView,
				nearbyView.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);

		listView.setAdapter(new AccountAdapter(this, usernameView,
				passwordView, popupWindow));

		listView.setDivider(new ColorDrawable(Color.rgb(0xd6, 0xdc, 0xde)));
		listView.setDividerHeight(1);
		listView.setBackgroundResource(ResourceLookup.getInstance()
				.getDrawableId(activity, "yhsdk_drop_list"));

		// With a background set, plus focusable and outside-touchable, a tap outside the popup
		// closes it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(nearbyView);
	}
}
