/*
 * Copies the member price field into the TypedDialog's tag on each edit and cuts the text to two
 * decimals. createMemberPriceDialog attaches it, and MemberPromotionClickListener reads the tag.
 */
package com.brinelia.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brinelia.app.weight.TypedDialog;

final class MemberPriceInputWatcher implements TextWatcher {
    final TypedDialog dialog;
    final EditText editText;

    MemberPriceInputWatcher(TypedDialog dialog, EditText editText) {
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
        // The untrimmed text is stored first, so the tag matches the field even when no cut
        // follows.
        dialog.setTag(s.toString());
        // keep at most two digits after the decimal point
        if(s.toString().contains(".") && s.toString().substring(s.toString().indexOf(".")).length() > 3){
            // Removed during setText so the replacement does not call back into this method; added
            // back at the end.
            editText.removeTextChangedListener(this);
            String preStr = s.toString().substring(0, s.toString().indexOf("."));
            // Example: "8.999" has ".999" from the point, length 4 > 3, so the field becomes "8" +
            // ".99" = "8.99".
            String afterStr = s.toString().substring(s.toString().indexOf("."), s.toString().indexOf(".") + 3);
            String finalStr = preStr + afterStr;
            editText.setText(finalStr);
            dialog.setTag(finalStr);
            editText.setSelection(finalStr.length());
            editText.addTextChangedListener(this);
        }
    }
}
