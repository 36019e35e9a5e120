/*
 * Mirrors the login screen's image code field into LoginActivity.vCode after every edit; the
 * before and on-change callbacks are empty.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the login image code in step with its field.
 */
class LoginCodeWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginCodeWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit replaces vCode with the whole text, and with "" once the field is cleared.
        activity.vCode = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
