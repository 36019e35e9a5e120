/*
 * Writes the promotion price field into the TypedDialog's tag on every edit and cuts the text to
 * two decimal places. createPriceDialog attaches it, and PromotionClickListener reads the tag when
 * its button is pressed.
 */
package com.brinelia.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brinelia.app.weight.TypedDialog;

final class PriceInputWatcher implements TextWatcher {

    final TypedDialog dialog;
    final EditText editText;

    PriceInputWatcher(TypedDialog dialog, EditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The tag is updated before any trimming, so it matches the field even when the text is
        // short enough.
        dialog.setTag(s.toString());
        // keep at most two digits after the decimal point
        if (s.toString().contains(".") && s.toString().substring(s.toString().indexOf(".")).length() > 3) {
            // PriceInputWatcher.this is this watcher; it is removed so setText below does not call
            // back into this method.
            editText.removeTextChangedListener(PriceInputWatcher.this);
            String preStr = s.toString().substring(0, s.toString().indexOf("."));
            // Example: "5.678" has ".678" from the point, length 4 > 3, so afterStr is ".67" and
            // the result is "5.67"; the cursor then goes to the end.
            String afterStr = s.toString().substring(s.toString().indexOf("."), s.toString().indexOf(".") + 3);
            String finalStr = preStr + afterStr;
            editText.setText(finalStr);
            dialog.setTag(finalStr);
            editText.setSelection(finalStr.length());
            editText.addTextChangedListener(PriceInputWatcher.this);
        }
    }
}
