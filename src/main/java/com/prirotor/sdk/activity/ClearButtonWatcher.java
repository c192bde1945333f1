/*
 * Keeps the password field's hint and clear button in step with its text. After each edit, a
 * non-empty field hides the hint and shows the clear button, and an empty field does the reverse.
 */
package com.prirotor.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonWatcher implements TextWatcher {
    final LoginView owner;

    ClearButtonWatcher(LoginView loginView) {
        super();
        this.owner = loginView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This reads the owner's password field rather than the editable passed in, and treats
        // both null and zero-length text as empty.
        if (owner.passwordInput.getText() != null && owner.passwordInput.getText().length() != 0) {

            // The hint and the clear button are never shown together.
            owner.hintView.setVisibility(View.GONE);
            owner.clearButton.setVisibility(View.VISIBLE);

            return;
        }

        owner.hintView.setVisibility(View.VISIBLE);
        owner.clearButton.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
