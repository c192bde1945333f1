package com.prirotor.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ClearButtonWatcher implements TextWatcher {
    final LoginView owner;

    ClearButtonWatcher(LoginView loginView) {
        super();
        this.owner = loginView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the password field rather than the edited text, so the result follows the password
        // whichever field this watches.
        if (owner.passwordInput.getText() != null && owner.passwordInput.getText().length() != 0) {

            // 8 is GONE and 0 is VISIBLE, so the hint and the clear button are never shown
            // together.
            owner.hintView.setVisibility(8);
            owner.clearButton.setVisibility(0);

            return;
        }

        owner.hintView.setVisibility(0);
        owner.clearButton.setVisibility(8);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
