/*
 * Empties the detail screen's title search box on click.
 */
package com.brinelia.app.activity;

import android.view.View;

class WebDetailSearchClearClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    WebDetailSearchClearClickListener(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // After the box is emptied, the next search falls back to the placeholder term.
        activity.viewTitleSearch.setText("");
    }
}
