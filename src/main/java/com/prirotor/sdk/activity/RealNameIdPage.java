/*
 * Builds the real-name page that asks for a name, a card type and an ID number. buildView reads
 * the account and flag from the launching intent and requests UI info, whose callback fills the
 * note view and the card-type list. It then wires the dropdown, the ID key listener and the submit
 * and cancel buttons, which read back this page's fields. The helper listeners hold this page and
 * read its package-private fields when events fire, so those fields must be set before the user
 * can interact. Canceling reports back through the dispatcher.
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
import com.prirotor.sdk.dialog.PlainContainerLayout;
import com.prirotor.sdk.dialog.SubmitButton;
import com.prirotor.sdk.dialog.ToastHelper;
import com.prirotor.sdk.exception.YhSDKException;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.ViewFactory;

import java.util.LinkedHashMap;
import java.util.List;

final class RealNameIdPage extends BasePage {
    /**
     * Created with the page, so it exists before buildView hands it to requestUiInfo.
     */
    private Dispatcher.RefreshUiListener refreshListener = new IdCardRefreshListener(this);
    Activity activity;
    String account = "";
    TextView cardTypeView;
    /**
     * Set from the intent; "pay" changes the note text, the cancel-button rules and CancelButton's
     * branch.
     */
    String flag = "";
    TextView noteView;
    AdapterView.OnItemClickListener itemClickListener = new IdCardItemClickListener(this);
    /**
     * Null until the UI-info callback stores a list; the dropdown opens only when the list is
     * non-empty.
     */
    List<String> cardTypes = null;

    // Returns the last key whose value equals the given one, or -1 when none does.
    protected int findKeyByValue(LinkedHashMap<Integer, String> cardTypes, String value) {
        Integer keyResult = null;
        // Every entry is scanned, so duplicates resolve to the last one: with {1:'A', 2:'B',
        // 3:'B'}, looking up 'B' returns 3.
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
        // Both views are created before the request, so the callback has a note view to write and
        // the dropdown has a view to size against.
        this.noteView = new TextView(activity);
        this.cardTypeView = ViewFactory.getInstance().createIdCardView(activity);
        EditText name = ViewFactory.getInstance().createInputField(activity, this.resourceHelper.getString(activity, "realname_realname"), InputType.TYPE_CLASS_TEXT, "");
        LinearLayout nameLayout = ViewFactory.getInstance().createInputRow(activity, true, new View[]{name});
        EditText idCardInput = ViewFactory.getInstance().createInputField(activity, this.resourceHelper.getString(activity, "realname_idcard"), InputType.TYPE_CLASS_TEXT, "");
        // Caps the ID at 18 characters, the longer of the two lengths IdCardSubmitButton accepts.
        idCardInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        try {
            // A failed request is printed and shown; the page still builds, but card types stay
            // null.
            Dispatcher.getInstance().requestUiInfo(activity, this.refreshListener);
        } catch (YhSDKException e) {
            e.printStackTrace();
            ToastHelper.getInstance().show(activity, e.getMessage());
        }
        LinearLayout cardTypeLayout = ViewFactory.getInstance().createInputRow(activity, true, new View[]{this.cardTypeView});
        this.cardTypeView.setOnClickListener(new IdCardDropdownClickListener(this, activity, cardTypeLayout, idCardInput));
        // Works alongside the length filter: the key listener controls which characters can be
        // typed, and the filter controls how many.
        idCardInput.setKeyListener(new IdCardKeyListener(this));
        LinearLayout idCardLayout = ViewFactory.getInstance().createInputRow(activity, true, new View[]{idCardInput});
        SubmitButton submit = new IdCardSubmitButton(this, activity, this.resourceHelper.getString(activity, "realname_submit"), name, activity, idCardInput);
        // Margins scale with screen height: on a 1920-pixel screen, 0.01 gives 19 pixels after the
        // int cast truncates 19.2.
        submit.applyMargins(0, 0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.01d), 0);
        PlainContainerLayout container = ViewFactory.getInstance().buildLoginDialog(activity, "realname_title");
        TextView noteText = new TextView(activity);
        // A null flag from the intent takes the else branch.
        if ("pay".equals(this.flag)) {
            noteText.setText(this.resourceHelper.getString(activity, "realname_note_pay"));
        } else {
            noteText.setText(this.resourceHelper.getString(activity, "realname_note"));
        }
        noteText.setTextSize(ViewFactory.getInstance().adjustFontSize(12.0f, true));
        noteText.setTextColor(Color.parseColor("#333333"));
        LinearLayout uidLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams uidParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The uid row sits 2.5% of screen height below the ID row; its text is the uid label
        // followed by the account.
        uidParams.setMargins(0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.025d), 0, 0);
        uidLayout.setLayoutParams(uidParams);
        TextView uidText = new TextView(activity);
        uidText.setText(this.resourceHelper.getString(activity, "realname_uid") + this.account);
        uidText.setTextSize(ViewFactory.getInstance().adjustFontSize(12.0f, true));
        uidText.setTextColor(Color.BLACK);
        uidLayout.addView(uidText);
        // Built in every case, but only added to the row when the branch below allows it.
        SubmitButton cancel = new CancelButton(this, activity, this.resourceHelper.getString(activity, "realname_cancle"), activity);
        cancel.applyMargins((int) (SdkConfig.DisplayInfo.screenHeight * 0.01d), 0, 0, 0);
        LinearLayout buttonLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.01d), 0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.01d));
        buttonLayout.setLayoutParams(buttonParams);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // When real-name verification is forced, the cancel button is only offered during payment.
        if (SdkConfig.forceRealName) {
            if ("pay".equals(this.flag)) {
                // A weight sum of 2 is set only when both buttons are in the row.
                buttonLayout.setWeightSum(2.0f);
                buttonLayout.addView(submit);
                buttonLayout.addView(cancel);
            } else {
                // A lone submit button, with no weight sum set.
                buttonLayout.addView(submit);
            }
        } else {
            buttonLayout.setWeightSum(2.0f);
            buttonLayout.addView(submit);
            buttonLayout.addView(cancel);
        }
        LinearLayout contentLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentParams.setMargins(0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.01d), 0, (int) (SdkConfig.DisplayInfo.screenHeight * 0.01d));
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.LEFT);
        // Children stack top to bottom: note, the service's note, card type, name, ID number, uid,
        // then the button row.
        contentLayout.addView(noteText);
        contentLayout.addView(this.noteView);
        contentLayout.addView(cardTypeLayout);
        contentLayout.addView(nameLayout);
        contentLayout.addView(idCardLayout);
        contentLayout.addView(uidLayout);
        contentLayout.addView(buttonLayout);
        // The finished layout comes from layoutBuilder, which places the content view in the
        // dialog container.
        return this.layoutBuilder.buildPage(activity, container, new View[]{contentLayout});
    }

    @Override
    public void onCancel() {
        // The base cancel handling runs first, then code 605 is reported with a user-cancel
        // message.
        super.onCancel();
        Dispatcher.getInstance().callbackListener.callback(605, "用户取消实名认证");
    }
}
