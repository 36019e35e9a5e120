/*
 * Copies each edit of the detailed-address field into the activity's consigneeAddress through
 * setAddress; the before and on-change callbacks do nothing.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the detailed address in step with its field.
 */
class AddressWatcher implements TextWatcher {

    final AddressDetailActivity activity;

    AddressWatcher(AddressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so the stored address always holds the field's full current text.
        activity.consigneeAddress.setAddress(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
