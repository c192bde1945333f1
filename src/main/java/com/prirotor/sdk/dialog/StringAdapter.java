/*
 * Binds the StringDropdown's string list to popup rows, one single-line label each, reusing rows
 * through a LabelViewHolder tag. It sets no click listeners; item taps go to the listener given to
 * StringDropdown.showDropdown.
 */
package com.prirotor.sdk.dialog;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class StringAdapter extends BaseAdapter {

	final StringDropdown dropdown;

	StringAdapter(StringDropdown dropdown) {

		this.dropdown = dropdown;
	}

	@Override
	public int getCount() {
		return dropdown.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelViewHolder labelViewHolder = null;
		View labelView = null;
		if (convertView == null) {

			labelViewHolder = new LabelViewHolder(dropdown);
			labelViewHolder.label = dropdown.createItemView();

			labelView = dropdown.wrapInRow(labelViewHolder.label);
			labelView.setTag(labelViewHolder);

		} else {

			labelViewHolder = (LabelViewHolder) convertView.getTag();
			labelView = convertView;
		}

		// An out-of-range position is logged, and the row is returned with its previous or empty
		// text.
		try {

			labelViewHolder.label.setText(dropdown.items
					.get(position));

		} catch (Exception e) {

			Log.e("YhSDK", "生成下拉列表异常：", e);
		}

		return labelView;
	}
}
