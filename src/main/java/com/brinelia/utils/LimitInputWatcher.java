/*
 * After each edit of the limit field, sets the TypedDialog's type to the field's integer value;
 * createPriceDialog attaches it.
 */
package com.brinelia.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinelia.app.weight.TypedDialog;

final class LimitInputWatcher implements TextWatcher {
    final TypedDialog dialog;

    LimitInputWatcher(TypedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field maps to 0. Text that is not an int, such as "99999999999", makes
        // Integer.valueOf throw NumberFormatException.
        String times = StringUtils.isEmpty(s.toString()) ? "0" : s.toString();
        dialog.setType(Integer.valueOf(times));
    }
}
