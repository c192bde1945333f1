package com.prirotor.sdk.services;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts signed in on this device, as JSON {"username", "password"}, in the app's
 * SharedPreferences.
 */
public final class AccountStore {

	private final SharedPreferences preferences;

	AccountStore(Context context) {
		preferences = context.getSharedPreferences("yhsdk_accounts", Context.MODE_PRIVATE);
	}

	/**
	 * The stored JSON under the key, or null.
	 */
	public JSONObject get(StoreKey key) {
		try {
			String value = preferences.getString(key.name(), null);
			return value == null ? null : new JSONObject(value);
		} catch (JSONException e) {
			return null;
		}
	}

	public List<JSONObject> list() {
		List<JSONObject> accounts = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(preferences.getString(StoreKey.accounts.name(), "[]"));
			for (int i = 0; i < array.length(); i++) {
				accounts.add(array.getJSONObject(i));
			}
		} catch (JSONException e) {
			// a damaged list reads as empty
		}
		return accounts;
	}

	/**
	 * Keeps the account as the last one and puts it first in the list, replacing an entry of the
	 * same username.
	 */
	public void save(JSONObject account) throws JSONException {
		JSONArray array = new JSONArray().put(account);
		for (JSONObject stored : list()) {
			if (!stored.getString("username").equals(account.getString("username"))) {
				array.put(stored);
			}
		}
		preferences.edit().putString(StoreKey.account.name(), account.toString())
				.putString(StoreKey.accounts.name(), array.toString()).apply();
	}

	/**
	 * Removes the account given as JSON text from the list, and as the last account.
	 */
	public void removeAccount(String accountJson) throws JSONException {
		String username = new JSONObject(accountJson).getString("username");
		JSONArray array = new JSONArray();
		for (JSONObject stored : list()) {
			if (!stored.getString("username").equals(username)) {
				array.put(stored);
			}
		}
		SharedPreferences.Editor editor = preferences.edit().putString(StoreKey.accounts.name(), array.toString());
		JSONObject last = get(StoreKey.account);
		if (last != null && username.equals(last.optString("username"))) {
			editor.remove(StoreKey.account.name());
		}
		editor.apply();
	}
}
