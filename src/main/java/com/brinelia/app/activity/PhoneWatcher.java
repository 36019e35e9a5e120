/*
 * Writes the watched field's text into the activity's consignee address on each edit; the other
 * two callbacks are empty.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the consignee phone of the address in step with its field.
 */
class PhoneWatcher implements TextWatcher {

    final AddressDetailActivity activity;

    PhoneWatcher(AddressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field stores an empty string, not null.
        activity.consigneeAddress.setMobile(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
