/*
 * Copies the field's full text into the name of the activity's consigneeAddress after every edit;
 * the other two TextWatcher callbacks do nothing.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the consignee name of the address in step with its field.
 */
class NameWatcher implements TextWatcher {

    final AddressDetailActivity activity;

    NameWatcher(AddressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is stored each time, not just the changed part.
        activity.consigneeAddress.setName(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
