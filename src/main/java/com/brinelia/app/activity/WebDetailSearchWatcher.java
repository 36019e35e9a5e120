/*
 * Toggles the clear button of WebDetailActivity's search box after each text change; only
 * afterTextChanged does anything.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brinelia.utils.StringUtils;

class WebDetailSearchWatcher implements TextWatcher {
    final WebDetailActivity activity;

    WebDetailSearchWatcher(WebDetailActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    public void beforeTextChanged(CharSequence sequence, int start, int count,
                                  int after) {
    }

    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // the clear button is only shown for real input, not for the placeholder text
        if (StringUtils.isEmpty(text) || text.equals(activity.placeHolder)) {
            activity.titleSearchClean.setVisibility(View.GONE);
        } else {
            activity.titleSearchClean.setVisibility(View.VISIBLE);
        }
    }
}
