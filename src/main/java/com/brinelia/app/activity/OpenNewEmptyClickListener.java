/*
 * Click listener for the open-new detail screen that does nothing when clicked.
 */
package com.brinelia.app.activity;

import android.view.View;

class OpenNewEmptyClickListener implements View.OnClickListener {
    final WebDetailOpenNewActivity activity;

    OpenNewEmptyClickListener(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
