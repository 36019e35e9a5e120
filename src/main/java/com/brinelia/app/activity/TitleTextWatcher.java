package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the title of the goods without barcode in step with its field.
 */
class TitleTextWatcher implements TextWatcher {

    final GoodsAddNoBarcodeActivity activity;

    TitleTextWatcher(GoodsAddNoBarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.goodsTitle = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
