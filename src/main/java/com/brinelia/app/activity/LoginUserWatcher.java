package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the login user name in step with its field.
 */
class LoginUserWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginUserWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.userName = s.toString();
        // the clear button comes back once there is text to clear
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
