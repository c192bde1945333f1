/*
 * Fills the login fields from the tapped account and closes the popup.
 */
package com.prirotor.sdk.dialog;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

class UsernameFillListener implements View.OnClickListener {

	final AccountAdapter adapter;
	final int position;

	UsernameFillListener(AccountAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {

		try {
			JSONObject item = adapter.dropdown.items.get(position);
			String username = item.getString("username");
			adapter.usernameField.setText(username);
			// Puts the cursor after the last character.
			adapter.usernameField.setSelection(username.length());
			// The password is filled only when a password field was given; a missing "password"
			// key throws after the username is already set.
			if (adapter.passwordField != null) {
				String password = item.getString("password");
				adapter.passwordField.setText(password);
				adapter.passwordField.setSelection(password.length());
			}
		} catch (Exception e) {

			Log.e("YhSDK", "点击Item列表异常：", e);
		}

		// Runs even when filling failed, so a tap always closes the popup.
		if (adapter.popup.isShowing()) {
			adapter.popup.dismiss();
		}
	}
}
