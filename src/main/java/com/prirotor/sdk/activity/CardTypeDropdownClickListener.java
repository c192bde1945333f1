/*
 * Opens the card-type dropdown on the real-name info page when its card-type row is tapped,
 * listing the page's card types under that row.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.prirotor.sdk.dialog.StringDropdown;
import com.prirotor.sdk.ui.SdkLogger;

class CardTypeDropdownClickListener implements View.OnClickListener {
    final RealNameInfoPage page;
    final Activity activity;
    final LinearLayout layout;

    CardTypeDropdownClickListener(RealNameInfoPage page, Activity activity, LinearLayout linearLayout) {
        this.page = page;
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public void onClick(View view) {
        try {
            // Card types stay null until the UI-info request succeeds, so a tap before then, or
            // with an empty list, does nothing.
            if (this.page.cardTypes != null && this.page.cardTypes.size() != 0) {
                new StringDropdown(this.activity, this.page.cardTypes, this.page.cardTypeView.getHeight()).showDropdown(this.layout, this.page.cardTypeView, this.page.inputView, this.page.itemClickListener);
            }
        } catch (Exception e) {
            // Failures while building or showing the popup are only logged.
            SdkLogger.getInstance().logException("[ 证件类型 ] 展示下拉列表出现异常：", e);
        }
    }
}
