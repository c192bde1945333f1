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
    public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
        page.idTypeView.setText((CharSequence) page.idTypes.get(paramAnonymousInt));
        StringDropdown.dismissPopup();
    }
}
