/*
 * Text watcher that toggles btn_search_clean after each edit. The button is visible when the
 * trimmed text is non-empty and GONE, taking no layout space, otherwise.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brinelia.utils.StringUtils;

/**
 * edittext 变化
 */
class ReplenishSearchWatcher
        implements TextWatcher {
    final ReplenishCaptureActivity activity;

    ReplenishSearchWatcher(ReplenishCaptureActivity paramReplenishCaptureActivity) {
        this.activity = paramReplenishCaptureActivity;
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
        // Because the text is trimmed first, "  " hides the button while " a" shows it.
        if (!StringUtils.isEmpty(paramEditable.toString().trim()))
            this.activity.btn_search_clean.setVisibility(View.VISIBLE);
        else
            this.activity.btn_search_clean.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
