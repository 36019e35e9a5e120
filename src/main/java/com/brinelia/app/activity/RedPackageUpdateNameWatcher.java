package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the name of the edited red packet activity in step with its field.
 */
class RedPackageUpdateNameWatcher implements TextWatcher {

    final RedPackageUpdateActivity activity;

    RedPackageUpdateNameWatcher(RedPackageUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.redPacketAdded.setName(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
