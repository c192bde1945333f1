/*
 * Deletes one saved account from storage and from the dropdown list, clearing the login fields
 * when they show that account, then refreshes the list.
 */
package com.prirotor.sdk.dialog;

import android.util.Log;
import android.view.View;

import com.prirotor.sdk.services.Dispatcher;

class DeleteItemListener implements View.OnClickListener {

	final AccountAdapter adapter;
	final int position;

	DeleteItemListener(AccountAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {

		// The position was fixed when the row was bound, so it is checked against the current list
		// size.
		if (position < 0 || position >= adapter.dropdown.items.size()) {
			return;
		}

		try {
			Dispatcher
					.getInstance()
					.getStorage(adapter.dropdown.activity)
					.removeAccount(adapter.dropdown.items.get(position).toString());
			if (adapter.dropdown.items.get(position).getString("username")
					.equals(adapter.usernameField.getText().toString())) {
				adapter.usernameField.setText("");
				// The password field goes with the shown user it belongs to.
				if (adapter.passwordField != null) {
					adapter.passwordField.setText("");
				}
			}
			// Removed only after the storage removal succeeded; notifying then rebinds the rows,
			// so their listeners get the shifted positions.
			adapter.dropdown.items.remove(position);
			adapter.notifyDataSetChanged();

		} catch (Exception e) {

			Log.e("YhSDK", "删除Item选项异常：", e);
		}
	}
}
