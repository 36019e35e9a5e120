/*
 * Mirrors the password field into LoginActivity.password after each edit and, while the field is
 * not empty, asks the activity to show that field's clear button.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the login password in step with its field.
 */
class LoginPasswordWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.password = s.toString();
        // Clearing the field stores "" but does not hide the button here.
        if (s.length() > 0) {
            activity.handleShowClearImg(activity.login_pass_edit);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
