/*
 * Copies the price field's whole text into GoodsInfoActivity.priceIt after every edit, as typed
 * and unparsed; only afterTextChanged acts.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the goods price in step with its field.
 */
class GoodsInfoPriceTextWatcher implements TextWatcher {

    final GoodsInfoActivity activity;

    GoodsInfoPriceTextWatcher(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field gives "", and text such as 12.5 stays a string here.
        activity.priceIt = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
