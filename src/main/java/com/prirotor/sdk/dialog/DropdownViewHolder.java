/*
 * Keeps an account row's label and delete image so AccountAdapter can rebind recycled rows.
 */
package com.prirotor.sdk.dialog;

import android.widget.ImageView;
import android.widget.TextView;

class DropdownViewHolder {

	public ImageView deleteView;
	public TextView nameView;
	final AccountDropdown dropdown;

	DropdownViewHolder(AccountDropdown dropdown) {
		this.dropdown = dropdown;
	}
}
