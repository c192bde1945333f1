/*
 * Puts the chosen card type into the ID-number page's card-type view and dismisses the shared
 * dropdown popup.
 */
package com.prirotor.sdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prirotor.sdk.dialog.StringDropdown;

class IdCardItemClickListener implements AdapterView.OnItemClickListener {
    final RealNameIdPage page;

    IdCardItemClickListener(RealNameIdPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Indexes the list that was handed to the dropdown.
        this.page.cardTypeView.setText(this.page.cardTypes.get(position));
        StringDropdown.dismissPopup();
    }
}
