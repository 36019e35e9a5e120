package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the number of red packets in step with its field.
 */
class NumberWatcher implements TextWatcher {

    final RedPackageAddActivity activity;

    NumberWatcher(RedPackageAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text counts as 0, which checkModel then refuses.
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
