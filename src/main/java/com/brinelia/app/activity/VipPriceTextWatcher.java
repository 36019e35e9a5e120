package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the member price in step with its field.
 */
class VipPriceTextWatcher implements TextWatcher {

    final GoodsInfoActivity activity;

    VipPriceTextWatcher(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text means no member price, which is sent as 0.
        if (s.length() <= 0) {
            activity.memberPrice = 0.0;
        } else {
            try {
                activity.memberPrice = Double.parseDouble(s.toString());
            } catch (NumberFormatException e) {
                activity.memberPrice = 0.0;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
