/*
 * Keeps the clear button and the activity's searchText in step with the search field. The button
 * is visible only while the text is non-empty, and searchText is set to the field's text on each
 * change.
 */
package com.brinelia.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final GoodsSearchActivity activity;

    SearchTextWatcher(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            activity.btn_search_clean.setVisibility(View.VISIBLE);
        } else {
            activity.btn_search_clean.setVisibility(View.GONE);
        }
        activity.searchText = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
