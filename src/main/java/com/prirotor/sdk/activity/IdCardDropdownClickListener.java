/*
 * Opens the card-type dropdown on the ID-number real-name page, sizing its rows from the card-type
 * view's height and passing along the ID input it was given.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prirotor.sdk.dialog.StringDropdown;
import com.prirotor.sdk.ui.SdkLogger;

class IdCardDropdownClickListener implements View.OnClickListener {
    final RealNameIdPage page;
    final Activity activity;
    final LinearLayout layout;
    final EditText inputView;

    IdCardDropdownClickListener(RealNameIdPage page, Activity activity, LinearLayout linearLayout, EditText editText) {
        this.page = page;
        this.activity = activity;
        this.layout = linearLayout;
        this.inputView = editText;
    }

    @Override
    public void onClick(View view) {
        try {
            // Nothing shows until the UI-info callback has stored a non-empty card-type list.
            if (this.page.cardTypes != null && this.page.cardTypes.size() != 0) {
                new StringDropdown(this.activity, this.page.cardTypes, this.page.cardTypeView.getHeight()).showDropdown(this.layout, this.page.cardTypeView, this.inputView, this.page.itemClickListener);
            }
        } catch (Exception e) {
            // Any failure while building or showing the popup is logged, and the tap is dropped.
            SdkLogger.getInstance().logException("[ 证件类型 ] 展示下拉列表出现异常：", e);
        }
    }
}
