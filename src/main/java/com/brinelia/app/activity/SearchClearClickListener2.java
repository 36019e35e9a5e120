package com.brinelia.app.activity;

import android.view.View;

/**
 * Clears the title search field when its clear button is tapped.
 */
class SearchClearClickListener2 implements View.OnClickListener {
    final WebDetailActivity activity;

    SearchClearClickListener2(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewTitleSearch.setText("");
    }
}
