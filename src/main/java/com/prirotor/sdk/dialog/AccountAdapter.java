/*
 * Feeds the account popup list: each row shows the "username" of the JSON item at its position in
 * the dropdown's shared items list, and rows are recycled through a DropdownViewHolder kept as the
 * view tag. Every successful bind attaches fresh listeners that hold the row position. Tapping the
 * name fills the login fields and tapping the image deletes that account. Both listeners reach
 * back through this adapter to the fields and the popup.
 */
package com.prirotor.sdk.dialog;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.json.JSONObject;

class AccountAdapter extends BaseAdapter {

	final AccountDropdown dropdown;
	final EditText passwordField;
	final EditText usernameField;
	final PopupWindow popup;

	AccountAdapter(AccountDropdown dropdown, EditText usernameField,
			EditText passwordField, PopupWindow popupWindow) {

		this.dropdown = dropdown;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
		this.popup = popupWindow;
	}

	@Override
	public int getCount() {
		return dropdown.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the JSON object; the listeners index items
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DropdownViewHolder dropdownViewHolder = null;
		View dropdownView = null;

		if (convertView == null) {

			dropdownViewHolder = new DropdownViewHolder(dropdown);
			// The delete image is made first because the label is laid out LEFT_OF its generated
			// id.
			dropdownViewHolder.deleteView = dropdown.createDeleteButton();
			dropdownViewHolder.nameView = dropdown
					.createLabel(dropdownViewHolder.deleteView.getId());
			dropdownView = dropdown.createRow(dropdownViewHolder.nameView,
					dropdownViewHolder.deleteView);
			dropdownView.setTag(dropdownViewHolder);

		} else {

			dropdownViewHolder = (DropdownViewHolder) convertView.getTag();
			dropdownView = convertView;
		}

		try {

			JSONObject item = dropdown.items.get(position);
			dropdownViewHolder.nameView.setText(item.getString("username"));

		} catch (Exception e) {

			Log.e("YhSDK", "生成下拉列表异常：", e);
			return dropdownView;
		}

		dropdownViewHolder.nameView
				.setOnClickListener(new UsernameFillListener(this, position));

		dropdownViewHolder.deleteView.setOnClickListener(new DeleteItemListener(
				this, position));

		return dropdownView;
	}
}
