/*
 * Writes the tapped card type into the info page's card-type view and closes the dropdown.
 */
package com.prirotor.sdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prirotor.sdk.dialog.StringDropdown;

class CardTypeItemClickListener implements AdapterView.OnItemClickListener {
    final RealNameInfoPage page;

    CardTypeItemClickListener(RealNameInfoPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the same list the dropdown was built from.
        this.page.cardTypeView.setText(this.page.cardTypes.get(position));
        StringDropdown.dismissPopup();
    }
}
