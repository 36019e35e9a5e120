package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the per-order limit of the member price in step with its field.
 */
class SalesRestrictionTextWatcher implements TextWatcher {

    final GoodsInfoActivity activity;

    SalesRestrictionTextWatcher(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text means no limit, which is sent as 0.
        if (s.length() <= 0) {
            activity.salesRestriction = 0;
        } else {
            activity.salesRestriction = Integer.parseInt(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
