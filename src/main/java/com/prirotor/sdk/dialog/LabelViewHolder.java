/*
 * Keeps a string row's label so StringAdapter can rebind recycled rows.
 */
package com.prirotor.sdk.dialog;

import android.widget.TextView;

class LabelViewHolder {

	public TextView label;
	final StringDropdown dropdown;

	LabelViewHolder(StringDropdown dropdown) {
		this.dropdown = dropdown;
	}
}
