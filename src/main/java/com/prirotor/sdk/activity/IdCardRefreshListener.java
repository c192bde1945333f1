/*
 * Takes the UI-info result for the ID-number real-name page: failures become a toast, and success
 * sets the note's text and size and keeps the card types.
 */
package com.prirotor.sdk.activity;

import com.prirotor.sdk.dialog.ToastHelper;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.ViewFactory;

import java.util.List;

class IdCardRefreshListener implements Dispatcher.RefreshUiListener {
    final RealNameIdPage page;

    IdCardRefreshListener(RealNameIdPage page) {
        this.page = page;
    }

    @Override
    public void getUiInfoFail(String message) {
        ToastHelper.getInstance().show(this.page.activity, message);
    }

    @Override
    public void getUiInfoSuccess(String alert, String note, List<String> cardTypes) {
        // There are three size bands: under 50 characters gets 14, 50 to 100 inclusive gets 13,
        // and over 100 gets 12, so a 120-character note gets 12.
        if (note.length() < 50) {
            this.page.noteView.setTextSize(ViewFactory.getInstance().adjustFontSize(14.0f, true));
        } else if (50 <= note.length() && note.length() <= 100) {
            this.page.noteView.setTextSize(ViewFactory.getInstance().adjustFontSize(13.0f, true));
        } else if (note.length() > 100) {
            this.page.noteView.setTextSize(ViewFactory.getInstance().adjustFontSize(12.0f, true));
        }
        this.page.noteView.setText(note);
        // Until this runs, the dropdown stays closed.
        this.page.cardTypes = cardTypes;
    }
}
