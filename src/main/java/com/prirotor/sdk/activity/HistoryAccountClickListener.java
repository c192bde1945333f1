/*
 * Click handler that reads the stored account record from Dispatcher storage. If that record holds
 * a non-empty username, it clears the history-login flag and navigates to the button's target
 * activity, passing the account. Otherwise it shows a long toast.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.button.ButtonStyle;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.services.StoreKey;
import com.prirotor.sdk.util.StringUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class HistoryAccountClickListener implements View.OnClickListener {
    final Activity activity;
    final ButtonStyle data;
    final LoginView owner;

    HistoryAccountClickListener(LoginView loginView, Activity activity, ButtonStyle data) {
        super();
        this.owner = loginView;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The username stays empty when there is no stored record, when the record lacks a
        // "username" key, or when the value is empty. getString throws JSONException for a missing
        // key, and that exception is ignored here.
        String username = "";
        JSONObject account = Dispatcher.getInstance().getStorage(this.activity).get(StoreKey.account);
        if(account != null) {
            try {
                if(!StringUtil.isEmpty(account.getString("username"))) {
                    username = account.getString("username");
                }
            } catch(JSONException e) {
            }
        }
        if(StringUtil.isEmpty(username)) {
            // Without a stored name there is no navigation.
            Toast.makeText(this.owner.context, this.owner.resourceHelper.getString(this.activity, "realname_no_history_account"), Toast.LENGTH_LONG).show();
            return;
        }

        // The flag is set to false on each click that reaches navigation, before the target is
        // opened.
        SdkConfig.loginFromHistory = false;
        // The target receives the username under "account" and the fixed value "home" under
        // "flag".
        HashMap<String, String> params = new HashMap<>();
        params.put("account", username);
        params.put("flag", "home");
        Dispatcher.getInstance().navigate(this.activity, this.data.targetActivity, params);
    }
}
