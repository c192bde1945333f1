/*
 * Builds the real-name verification form, with a note, an ID-type picker, name and ID number
 * fields, the account line and submit and cancel buttons, all inside a login-style dialog.
 * buildView reads account and flag from the launching intent and asks the dispatcher for UI info.
 * RealNameRefreshListener then fills noteView and idTypes, which IdTypeClickListener and
 * IdTypeItemClickListener read to show and apply the type dropdown. Submission goes through
 * RealNameIdCardSubmitButton with the name and ID fields, and cancelling by either path reports
 * code 605.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.exception.YhSDKException;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.ViewFactory;
import com.prirotor.sdk.dialog.PlainContainerLayout;
import com.prirotor.sdk.dialog.SubmitButton;
import com.prirotor.sdk.dialog.ToastHelper;

import java.util.LinkedHashMap;
import java.util.List;

final class RealNamePage extends BasePage {
   /**
    * Set from the intent extras in buildView; it is null if the extra is absent, and uidLabel then
    * shows the text "null".
    */
   String account = "";
   String flag = "";
   TextView noteView;
   TextView idTypeView;
   Activity activity;
   /**
    * Stays null until RealNameRefreshListener stores the dispatcher's list, and the dropdown
    * ignores clicks until then.
    */
   List<String> idTypes = null;
   /**
    * Both listeners hold this page and are created with it, before buildView runs.
    */
   private Dispatcher.RefreshUiListener refreshListener = new RealNameRefreshListener(this);
   AdapterView.OnItemClickListener itemClickListener = new IdTypeItemClickListener(this);

   // Returns the last key whose value equals the given value, or -1 when none does.
   protected int findKeyByValue(LinkedHashMap<Integer, String> linkedHashMap, String value) {
       Integer returnKey = null;
       for (Integer key : linkedHashMap.keySet()) {
           if(linkedHashMap.get(key).equals(value)){
               returnKey = key;
           }
       }
       return returnKey == null ? -1 : returnKey;
   }

   @Override
   public LinearLayout buildView(Activity activity) {
       this.activity = activity;
       Intent intent = activity.getIntent();
       this.account = intent.getStringExtra("account");
       this.flag = intent.getStringExtra("flag");

       // noteView must exist before requestUiInfo, because the refresh listener sets its text and
       // size.
       noteView = new TextView(activity);
       idTypeView = ViewFactory.getInstance().createIdCardView(activity);
       EditText nameView = ViewFactory.getInstance().createInputField(activity, resourceHelper.getString(activity, "realname_realname"), InputType.TYPE_CLASS_TEXT, "");
       LinearLayout nameRow = ViewFactory.getInstance().createInputRow(activity, true, new View[] { nameView });
       EditText idCardView = ViewFactory.getInstance().createInputField(activity, resourceHelper.getString(activity, "realname_idcard"), InputType.TYPE_CLASS_TEXT, "");
       idCardView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
       // A failed request only shows a toast; the form is still built, with an empty note and no
       // types.
       try {
           Dispatcher.getInstance().requestUiInfo(activity, this.refreshListener);
       } catch (YhSDKException e) {
           e.printStackTrace();
           ToastHelper.getInstance().show(activity, e.getMessage());
       }
       LinearLayout idTypeRow = ViewFactory.getInstance().createInputRow(activity, true, new View[] { this.idTypeView });
       // The listener receives the type row and the ID number field and passes both on to the
       // dropdown.
       this.idTypeView.setOnClickListener(new IdTypeClickListener(this, activity, idTypeRow, idCardView));
       idCardView.setKeyListener(new RealNameIdCardKeyListener(this));
       LinearLayout idCardRow = ViewFactory.getInstance().createInputRow(activity, true, new View[] { idCardView });

       SubmitButton submitButton = new RealNameIdCardSubmitButton(this, activity, resourceHelper.getString(activity, "realname_submit"), nameView, activity, idCardView);
       // Margins are fractions of screen height: 1% of a 1080-pixel screen is 10.8, which the int
       // cast truncates to 10.
       submitButton.applyMargins(0, 0, (int) (0.01D * SdkConfig.DisplayInfo.screenHeight), 0);

       PlainContainerLayout dialog = ViewFactory.getInstance().buildLoginDialog(activity, "realname_title");

       TextView noteLabel = new TextView(activity);
       noteLabel.setText(resourceHelper.getString(activity, "realname_note"));
       noteLabel.setTextSize(ViewFactory.getInstance().adjustFontSize(12.0F, true));
       noteLabel.setTextColor(Color.parseColor("#333333"));

       LinearLayout uidRow = new LinearLayout(activity);
       LinearLayout.LayoutParams uidRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       // Top gap of 2.5% of screen height, 27 pixels on a 1080-pixel screen.
       uidRowParams.setMargins(0, (int) (0.025D * SdkConfig.DisplayInfo.screenHeight), 0, 0);
       uidRow.setLayoutParams(uidRowParams);

       TextView uidLabel = new TextView(activity);
       uidLabel.setText(resourceHelper.getString(activity, "realname_uid") + this.account);
       uidLabel.setTextSize(ViewFactory.getInstance().adjustFontSize(12.0F, true));
       uidLabel.setTextColor(Color.BLACK);
       uidRow.addView(uidLabel);

       SubmitButton cancelButton = new RealNameCancelButton(this, activity, resourceHelper.getString(activity, "realname_cancle"), activity);
       cancelButton.applyMargins((int) (0.01D * SdkConfig.DisplayInfo.screenHeight), 0, 0, 0);

       LinearLayout buttonRow = new LinearLayout(activity);
       LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       buttonRowParams.setMargins(0, (int) (0.01D * SdkConfig.DisplayInfo.screenHeight), 0, (int) (0.01D * SdkConfig.DisplayInfo.screenHeight));
       buttonRow.setLayoutParams(buttonRowParams);
       buttonRow.setOrientation(LinearLayout.HORIZONTAL);
       // A weightSum of 2 is the total that the two buttons' weights are measured against.
       buttonRow.setWeightSum(2.0F);
       buttonRow.addView(submitButton);
       buttonRow.addView(cancelButton);

       LinearLayout mainLayout = new LinearLayout(activity);
       LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
       mainParams.setMargins(0, (int) (0.01D * SdkConfig.DisplayInfo.screenHeight), 0, (int) (0.01D * SdkConfig.DisplayInfo.screenHeight));
       mainLayout.setLayoutParams(mainParams);
       mainLayout.setOrientation(LinearLayout.VERTICAL);
       mainLayout.setGravity(Gravity.LEFT);
       // Children stack top to bottom in this order: intro, server note, type, name, ID number,
       // account, buttons.
       mainLayout.addView(noteLabel);
       mainLayout.addView(noteView);
       mainLayout.addView(idTypeRow);
       mainLayout.addView(nameRow);
       mainLayout.addView(idCardRow);
       mainLayout.addView(uidRow);
       mainLayout.addView(buttonRow);

       // The layout builder wraps the dialog and the form into the page it returns.
       return this.layoutBuilder.buildPage(activity, dialog, new View[] { mainLayout });
   }

   @Override
   public void onCancel() {
       // Runs the base cancel handling first, then reports code 605, as the cancel button does.
       super.onCancel();
       Dispatcher.getInstance().callbackListener.callback(605, "用户取消实名认证");
   }
}
