/*
 * Builds the account sign-in page and keeps its inputs in package-level fields so helper classes
 * can reach them. LoginButton reads userIdInput and passwordInput, and the key, focus and text
 * listeners are given the page itself. The dropdown shows the stored accounts next to the two
 * inputs, and the password row pairs the masked input with a hint and a clear button that starts
 * hidden. Checking the agreement box enables the login button, and the bottom row opens other
 * screens or closes the page. The finished rows go to PageLayoutBuilder under the login header.
 */
package com.prirotor.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.sdk.button.ButtonStyle;
import com.prirotor.sdk.dialog.AccountDropdown;
import com.prirotor.sdk.dialog.AgreementView;
import com.prirotor.sdk.dialog.SubmitButton;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.ViewFactory;

/**
 * Account sign-in: user ID with the stored accounts, password, the login button, the agreement,
 * and the phone, history-account and close buttons.
 */
final class LoginView extends BasePage {
    Context context;
    EditText userIdInput;
    EditText passwordInput;
    View hintView;
    View clearButton;
    SubmitButton loginButton;

    @Override
    public LinearLayout buildView(final Activity activity) {
        this.context = activity;
        ViewFactory views = ViewFactory.getInstance();
        userIdInput = views.createInputField(activity, resourceHelper.getString(activity, "login_uid_hint"),
                InputType.TYPE_CLASS_TEXT, "");
        // The key listener gets this page, giving it access to the other fields.
        userIdInput.setKeyListener(new UserIdKeyListener(this));
        ImageView dropdownButton = new ImageView(activity);
        dropdownButton.setImageDrawable(resourceHelper.loadDrawable(activity, "yhsdk_btn_dropdown.png"));
        // userRow is final so the click handler can read its height when clicked and size the
        // dropdown to it.
        final LinearLayout userRow = views.createInputRow(activity, true, userIdInput, dropdownButton);
        dropdownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account list is fetched from storage on every click rather than once when
                // the page is built.
                new AccountDropdown(activity, Dispatcher.getInstance().getStorage(activity).list(), userRow.getHeight())
                        .showDropdown(userRow, userIdInput, passwordInput);
            }
        });

        passwordInput = views.createInputField(activity, "", InputType.TYPE_CLASS_TEXT, "");
        passwordInput.setKeyListener(new PasswordKeyListener(this));
        // The masking comes from the transformation method, since the input type is plain text.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Both listeners get this page, which owns hintView and clearButton.
        passwordInput.setOnFocusChangeListener(new ClearOnFocusListener(this));
        passwordInput.addTextChangedListener(new ClearButtonWatcher(this));
        TextView hint = new TextView(activity);
        hint.setText(resourceHelper.getString(activity, "login_pwd_hint"));
        hintView = hint;
        ImageView clear = new ImageView(activity);
        clear.setImageDrawable(resourceHelper.loadDrawable(activity, "yhsdk_del_normal.png"));
        // The clear button starts GONE, so at first the row shows only the input and the hint.
        clear.setVisibility(View.GONE);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text to "" also fires the text watcher added above.
                passwordInput.setText("");
            }
        });
        clearButton = clear;
        LinearLayout passwordRow = views.createInputRow(activity, true, passwordInput, hintView, clearButton);

        // The agreement callback below reads this field whenever the checkbox changes.
        loginButton = new LoginButton(this, activity, resourceHelper.getString(activity, "login_btn"), activity);
        // Signing in needs the agreement accepted.
        AgreementView agreement = new AgreementView(activity) {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The button's enabled state follows the checkbox, so unchecking disables login
                // again.
                loginButton.setEnabled(checked);
            }
        };

        LinearLayout buttonRow = new LinearLayout(activity);
        // The phone-login button uses ActionClickListener. The history-account button, below, uses
        // HistoryAccountClickListener and targets REALNAME_INFO_ACTIVITY.
        buttonRow.addView(createButton(activity, "login_phone", ActivityType.PHONE_LOGIN_ACTIVITY, false));
        buttonRow.addView(createButton(activity, "login_history_account", ActivityType.REALNAME_INFO_ACTIVITY, true));
        Button close = new Button(activity);
        close.setText(resourceHelper.getString(activity, "login_close"));
        close.setOnClickListener(new CloseClickListener(this, activity));
        buttonRow.addView(close);
        // PageLayoutBuilder puts the logo first, and these rows follow from top to bottom in this
        // order.
        return layoutBuilder.buildPage(activity, views.buildLoginDialog(activity, "login_title"),
                new View[]{userRow, passwordRow, loginButton, agreement, buttonRow});
    }

    /**
     * Wraps the label and target screen in a ButtonStyle. history chooses
     * HistoryAccountClickListener over ActionClickListener, and both get this page, the activity
     * and the style.
     */
    private Button createButton(Activity activity, String label, ActivityType targetActivity, boolean history) {
        ButtonStyle style = new ButtonStyle();
        style.label = resourceHelper.getString(activity, label);
        style.targetActivity = targetActivity;
        Button button = new Button(activity);
        button.setText(style.label);
        button.setOnClickListener(history ? new HistoryAccountClickListener(this, activity, style)
                : new ActionClickListener(this, activity, style));
        return button;
    }
}
