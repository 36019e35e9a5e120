/*
 * Holds the checked text view of one category row so a recycled row skips the view lookup.
 */
package com.brinelia.app.adapter;

import android.widget.CheckedTextView;

class CheckedViewHolder {
	public CheckedTextView checkedText;
}
