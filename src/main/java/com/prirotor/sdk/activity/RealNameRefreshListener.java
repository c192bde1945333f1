/*
 * Receives the dispatcher's UI info for RealNamePage. On failure it shows the message in a toast;
 * on success it sizes and sets the note text and stores the ID types for the dropdown.
 */
package com.prirotor.sdk.activity;

import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.ViewFactory;
import com.prirotor.sdk.dialog.ToastHelper;

import java.util.List;

class RealNameRefreshListener implements Dispatcher.RefreshUiListener {
   final RealNamePage page;

   RealNameRefreshListener(RealNamePage page) {
       this.page = page;
   }

   @Override
   public void getUiInfoFail(String message) {
       ToastHelper.getInstance().show(page.activity, message);
   }

   @Override
   public void getUiInfoSuccess(String title, String noteText, List<String> types) {
       // The font shrinks as the note grows: under 50 characters gets 14, 50 to 100 inclusive gets
       // 13, and over 100 gets 12. An 80-character note gets 13 before adjustFontSize scales it.
       if (noteText.length() < 50) {
           page.noteView.setTextSize(ViewFactory.getInstance().adjustFontSize(14.0F, true));
       } else if (50 <= noteText.length() && noteText.length() <= 100) {
           page.noteView.setTextSize(ViewFactory.getInstance().adjustFontSize(13.0F, true));
       } else if (noteText.length() > 100) {
           page.noteView.setTextSize(ViewFactory.getInstance().adjustFontSize(12.0F, true));
       }
       page.noteView.setText(noteText);

       page.idTypes = types;
   }
}
