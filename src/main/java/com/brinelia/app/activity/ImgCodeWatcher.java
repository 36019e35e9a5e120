/*
 * Mirrors the image code field into RegisterActivity.verificationCode, overwriting it with the
 * full text after every edit; only afterTextChanged does anything.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the image code in step with its field.
 */
class ImgCodeWatcher implements TextWatcher {

    final RegisterActivity activity;

    ImgCodeWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field stores "", never null.
        activity.verificationCode = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
