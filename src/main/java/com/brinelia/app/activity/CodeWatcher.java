/*
 * Mirrors the SMS code field into RegisterActivity.messageCode, replacing it with the whole text
 * after every edit; the other two callbacks are empty.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the SMS code in step with its field.
 */
class CodeWatcher implements TextWatcher {

    final RegisterActivity activity;

    CodeWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field leaves messageCode as "", never null.
        activity.messageCode = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
