/*
 * Copies each edit of the phone field into the activity's userName and, when text is present,
 * calls handleShowClearImg with login_user_edit.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the phone number to register in step with its field.
 */
class RegisterPhoneWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterPhoneWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.userName = s.toString();
        // Empty text skips that call, so this watcher never hides the icon.
        if (s.length() > 0) {
            activity.handleShowClearImg(activity.login_user_edit);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
