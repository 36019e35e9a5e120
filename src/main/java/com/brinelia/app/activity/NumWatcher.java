/*
 * Turns the count field's text into the count of the activity's redPacketAdded after every edit,
 * with empty text stored as 0 and any other text passed to Integer.parseInt.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the number of red packets of the edited activity in step with its field.
 */
class NumWatcher implements TextWatcher {

    final RedPackageUpdateActivity activity;

    NumWatcher(RedPackageUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Integer.parseInt would throw on empty text, so a cleared field stores 0; for example,
        // deleting "12" down to nothing ends at 0.
        if (s.length() <= 0) {
            activity.redPacketAdded.setCount(0);
        } else {
            activity.redPacketAdded.setCount(Integer.parseInt(s.toString()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
