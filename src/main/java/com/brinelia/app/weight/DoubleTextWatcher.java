package com.brinelia.app.weight;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a price field at two decimals at most by cutting the rest, not rounding: "12.345" becomes
 * "12.34".
 */
public class DoubleTextWatcher implements TextWatcher {
	private final EditText editText;

	public DoubleTextWatcher(EditText editText) {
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
		String text = s.toString();
		int dot = text.indexOf(".");
		if (dot >= 0 && text.length() - dot > 3) {
			String cut = text.substring(0, dot + 3);
			// detached while rewriting, or setText would come back here
			editText.removeTextChangedListener(this);
			editText.setText(cut);
			editText.setSelection(cut.length());
			editText.addTextChangedListener(this);
		}
	}
}
