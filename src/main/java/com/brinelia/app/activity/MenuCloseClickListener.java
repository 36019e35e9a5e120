/*
 * Closes every menu of WebDetailOpenNewActivity on click by calling its showAllMenu with false.
 */
package com.brinelia.app.activity;

import android.view.View;

class MenuCloseClickListener implements View.OnClickListener {
    final WebDetailOpenNewActivity activity;
    
    MenuCloseClickListener(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showAllMenu(false);
    }
}
