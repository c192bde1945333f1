/*
 * Receives the UI-info result for the real-name info page: a failure becomes a toast, and a
 * success fills the note and stores the card types the dropdown lists.
 */
package com.prirotor.sdk.activity;

import com.prirotor.sdk.dialog.ToastHelper;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.ViewFactory;

import java.util.List;

class CardTypeRefreshListener implements Dispatcher.RefreshUiListener {
    final RealNameInfoPage page;

    CardTypeRefreshListener(RealNameInfoPage page) {
        this.page = page;
    }

    @Override
    public void getUiInfoFail(String message) {
        ToastHelper.getInstance().show(this.page.activity, message);
    }

    @Override
    public void getUiInfoSuccess(String alert, String note, List<String> cardTypes) {
        // Longer notes get smaller text: a 75-character note falls in the 50 to 100 band and gets
        // 13 before adjustFontSize.
        if (note.length() < 50) {
            this.page.noteView.setTextSize(ViewFactory.getInstance().adjustFontSize(14.0f, true));
        } else if (50 <= note.length() && note.length() <= 100) {
            this.page.noteView.setTextSize(ViewFactory.getInstance().adjustFontSize(13.0f, true));
        } else if (note.length() > 100) {
            this.page.noteView.setTextSize(ViewFactory.getInstance().adjustFontSize(12.0f, true));
        }
        this.page.noteView.setText(note);
        // Stored last; from here a dropdown tap can open the list.
        this.page.cardTypes = cardTypes;
    }
}
