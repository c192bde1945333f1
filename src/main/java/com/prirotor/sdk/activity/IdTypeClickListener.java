/*
 * Opens the ID-type dropdown when the type field is tapped. It uses the list that
 * RealNameRefreshListener stores on the page and the page's item listener to apply the choice.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prirotor.sdk.ui.SdkLogger;
import com.prirotor.sdk.dialog.StringDropdown;

class IdTypeClickListener implements View.OnClickListener {
    final RealNamePage page;
    final Activity activity;
    final LinearLayout layout;
    final EditText input;

    IdTypeClickListener(RealNamePage page, Activity activity, LinearLayout layout, EditText input) {
        this.page = page;
        this.activity = activity;
        this.layout = layout;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        try {
            // Clicks that come before the type list is stored, or that find an empty list, do
            // nothing.
            if ((page.idTypes == null) || (page.idTypes.size() == 0)) {
                return;
            }
            // Each dropdown row takes the type field's current measured height; any failure while
            // building or showing the dropdown is only logged.
            StringDropdown dropdown = new StringDropdown(this.activity, page.idTypes, page.idTypeView.getHeight());
            dropdown.showDropdown(this.layout, page.idTypeView, this.input, page.itemClickListener);
        } catch (Exception e) {
            SdkLogger.getInstance().logException("[ 证件类型 ] 展示下拉列表出现异常：", e);
        }
    }
}
