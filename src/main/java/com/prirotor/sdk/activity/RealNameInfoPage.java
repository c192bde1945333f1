/*
 * Builds the real-name page where the ID number is typed into an unrestricted field beside a
 * card-type picker. buildView takes the account and flag from the launching intent and asks the
 * dispatcher for UI info, whose callback sets the note and the card-type list. It then wires the
 * dropdown and RealNameSubmitButton to this page's fields. Unlike the ID-number page, it has no
 * cancel button, no length filter or key listener on the ID field, and it builds its container
 * with buildBackLoginDialog.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.dialog.SubmitButton;
import com.prirotor.sdk.dialog.PlainContainerLayout;
import com.prirotor.sdk.dialog.ToastHelper;
import com.prirotor.sdk.exception.YhSDKException;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.ViewFactory;

import java.util.LinkedHashMap;
import java.util.List;

final class RealNameInfoPage extends BasePage {
    /**
     * Exists from construction, so requestUiInfo can be handed it.
     */
    private Dispatcher.RefreshUiListener refreshListener = new CardTypeRefreshListener(this);
    String account = "";
    Activity activity;
    AdapterView.OnItemClickListener itemClickListener = new CardTypeItemClickListener(this);
    String flag = "";
    /**
     * The ID-number field; RealNameSubmitButton and the dropdown listener read it from here.
     */
    EditText inputView;
    TextView cardTypeView;
    TextView noteView;
    List<String> cardTypes = null;

    // Returns the last key whose value equals the given one, or -1 when none does.
    protected int findKeyByValue(LinkedHashMap<Integer, String> cardTypes, String value) {
        Integer keyResult = null;
        // A value present in no entry leaves keyResult null, so looking up 'X' against {1:'A'}
        // returns -1.
        for (Integer key : cardTypes.keySet()) {
            if (cardTypes.get(key).equals(value)) {
                keyResult = key;
            }
        }
        return keyResult == null ? -1 : keyResult;
    }

    @Override
    public LinearLayout buildView(Activity activity) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        this.account = intent.getStringExtra("account");
        this.flag = intent.getStringExtra("flag");
        // Both views exist before the request is sent, because the callback writes the note and
        // the dropdown later reads the card-type view's height.
        this.noteView = new TextView(activity);
        this.cardTypeView = ViewFactory.getInstance().createIdCardView(activity);
        try {
            // A failed request is printed and shown; the page is still built, with no card types
            // and an empty note.
            Dispatcher.getInstance().requestUiInfo(activity, this.refreshListener);
        } catch (YhSDKException e) {
            e.printStackTrace();
            ToastHelper.getInstance().show(activity, e.getMessage());
        }
        LinearLayout cardTypeLayout = ViewFactory.getInstance().createInputRow(activity, true, new View[]{this.cardTypeView});
        // The listener reads inputView only when tapped, so assigning inputView further down is
        // still in time.
        this.cardTypeView.setOnClickListener(new CardTypeDropdownClickListener(this, activity, cardTypeLayout));
        EditText input = ViewFactory.getInstance().createInputField(activity, this.resourceHelper.getString(activity, "realname_realname"), InputType.TYPE_CLASS_TEXT, "");
        LinearLayout nameLayout = ViewFactory.getInstance().createInputRow(activity, true, new View[]{input});
        // No input filter or key listener is set here, so text of any characters and length
        // reaches the submit check.
        this.inputView = ViewFactory.getInstance().createInputField(activity, this.resourceHelper.getString(activity, "realname_inputcard"), InputType.TYPE_CLASS_TEXT, "");
        LinearLayout idCardLayout = ViewFactory.getInstance().createInputRow(activity, true, new View[]{this.inputView});
        SubmitButton submit = new RealNameSubmitButton(this, activity, this.resourceHelper.getString(activity, "realname_submit"), input, activity);
        // Vertical margins are 2% of screen height, which is 38 pixels on a 1920-pixel screen.
        submit.applyMargins(0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.02d), 0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.02d));
        PlainContainerLayout container = ViewFactory.getInstance().buildBackLoginDialog(activity, "realname_title");
        // Starts empty at the smallest size; the success callback replaces both text and size.
        this.noteView.setText("");
        this.noteView.setTextSize(ViewFactory.getInstance().adjustFontSize(12.0f, true));
        this.noteView.setTextColor(Color.parseColor("#333333"));
        LinearLayout uidLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams uidParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        uidParams.setMargins(0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.02d), 0, 0);
        uidLayout.setLayoutParams(uidParams);
        TextView uidText = new TextView(activity);
        uidText.setText(this.resourceHelper.getString(activity, "realname_uid") + this.account);
        uidText.setTextSize(ViewFactory.getInstance().adjustFontSize(12.0f, true));
        uidText.setTextColor(Color.BLACK);
        uidLayout.addView(uidText);
        LinearLayout contentLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Content sits 2.5% of screen height below the container's top, which is 48 pixels at
        // 1920.
        contentParams.setMargins(0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.025d), 0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.01d));
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.LEFT);
        // Order from top to bottom: note, card type, name, ID number, uid, submit.
        contentLayout.addView(this.noteView);
        contentLayout.addView(cardTypeLayout);
        contentLayout.addView(nameLayout);
        contentLayout.addView(idCardLayout);
        contentLayout.addView(uidLayout);
        // The submit button is the last child, with no button row around it.
        contentLayout.addView(submit);
        return this.layoutBuilder.buildPage(activity, container, new View[]{contentLayout});
    }
}
