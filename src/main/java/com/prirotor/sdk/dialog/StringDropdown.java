/*
 * Shows a list of strings in a popup under a given view, three rows tall, and hands item clicks to
 * the caller's listener. One StringAdapter per instance reads the shared items list. The popup is
 * kept in a static field, so dismissPopup can close the most recently shown popup of any instance.
 */
package com.prirotor.sdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.sdk.ui.ResourceLookup;
import com.prirotor.sdk.ui.ViewFactory;

import java.util.List;

/**
 * 下拉列表框
 */
public final class StringDropdown {

	private Activity activity;
	List<String> items;
	private int itemHeight;
	/**
	 * Created once and reused by each showDropdown call on this instance.
	 */
	private BaseAdapter adapter = new StringAdapter(this);
	/**
	 * Static and shared by all instances; dismissPopup needs showDropdown to have run at least
	 * once, as this field is null until then.
	 */
	private static PopupWindow popupWindow;
	private ListView listView;

	public StringDropdown(Activity activity, List<String> items,
			int itemHeight) {

		this.activity = activity;
		this.itemHeight = itemHeight;
		this.items = items;
	}

	final RelativeLayout wrapInRow(TextView label) {
		RelativeLayout row = new RelativeLayout(activity);
		// Only a 20 px left inset; the row height comes from the label's itemHeight.
		row.setPadding(20, 0, 0, 0);
		row.addView(label);
		return row;
	}

	public static void dismissPopup() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	final TextView createItemView() {
		TextView view = new TextView(activity);
		view.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, itemHeight));
		view.setSingleLine(true);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, ViewFactory.getInstance()
				.adjustFontSize(16.0f, false));
		view.setTextColor(Color.rgb(0x80, 0x80, 0x80));
		view.setGravity(Gravity.CENTER_VERTICAL);
		return view;
	}

	/**
	 * 显示下拉列表
	 * 
	 * @param nearbyView
	 *            显示选项列表需要靠近的View
	 * @param inputView
	 *            输入框
	 */
	public void showDropdown(View nearbyView, TextView showTextView,
			EditText inputView, AdapterView.OnItemClickListener listener) {

		listView = new ListView(activity);
		// Height is fixed at three items, e.g. an itemHeight of 60 px gives 180 px; longer lists
		// scroll inside it.
		popupWindow = new PopupWindow(listView, nearbyView.getWidth(),
				itemHeight * 3);
		listView.setAdapter(adapter);
		listView.setDivider(new ColorDrawable(Color.rgb(0xd6, 0xdc, 0xde)));
		listView.setDividerHeight(1);
		listView.setBackgroundResource(ResourceLookup.getInstance()
				.getDrawableId(activity, "yhsdk_drop_list"));

		listView.setOnItemClickListener(listener);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(nearbyView);
	}
}
