/*
 * Writes the chosen ID type into the page's type field and closes the shared dropdown popup.
 */
package com.prirotor.sdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prirotor.sdk.dialog.StringDropdown;

class IdTypeItemClickListener implements AdapterView.OnItemClickListener {
    final RealNamePage page;

    IdTypeItemClickListener(RealNamePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the same idTypes list that IdTypeClickListener handed to the dropdown.
        page.idTypeView.setText(page.idTypes.get(position));
        StringDropdown.dismissPopup();
    }
}
