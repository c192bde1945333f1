/*
 * On submit, checks the real-name form and hands it to Dispatcher.submitRealName with the page's
 * account and flag. The first check that fails shows its toast and nothing is sent. The name field
 * may be null; its check is then skipped and an empty name is sent.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.SdkLogger;
import com.prirotor.sdk.dialog.SubmitButton;
import com.prirotor.sdk.dialog.ToastHelper;

class RealNameIdCardSubmitButton extends SubmitButton {
    final RealNamePage page;
    final EditText nameInput;
    final Activity activity;
    final EditText idCardInput;

    RealNameIdCardSubmitButton(RealNamePage page, Context context, String label, EditText nameInput, Activity activity, EditText idCardInput) {
        super(context, label);
        this.page = page;
        this.nameInput = nameInput;
        this.activity = activity;
        this.idCardInput = idCardInput;
    }

    @Override
    public void onSubmit(View view) {
        ToastHelper toastHelper = ToastHelper.getInstance();
        // The card type's int key is found from the text shown in the type view, through the map
        // that Dispatcher.requestUiInfo fills.
        int idType = page.findKeyByValue(SdkConfig.cardTypeMap, page.idTypeView.getText().toString());
        if ((nameInput != null) && (TextUtils.isEmpty(nameInput.getText()))) {
            ToastHelper.getInstance().show(activity, page.resourceHelper.getString(activity, "realname_name_null"));
        } else if (TextUtils.isEmpty(idCardInput.getText())) {
            toastHelper.show(activity, page.resourceHelper.getString(activity, "realname_idcard_null"));
        } else if ((idCardInput.getText().toString().length() != 15) && (idCardInput.getText().toString().length() != 18)) {
            ToastHelper.getInstance().show(activity, page.resourceHelper.getString(activity, "realname_idcard_length_invalidate"));
        } else {
            try {
                Dispatcher.getInstance().submitRealName(this.activity, page.account, this.nameInput == null ? "" : this.nameInput.getText().toString(), idType, this.idCardInput.getText().toString(), page.flag);
            } catch (Exception e) {
                SdkLogger.getInstance().logException("用户名注册时提交信息异常：", e);
                toastHelper.show(activity, page.resourceHelper.getString(activity, "register_excep_toast") + e.getMessage());
            }
        }
    }
}
