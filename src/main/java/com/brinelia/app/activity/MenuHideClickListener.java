/*
 * Hides all menus of WebDetailActivity on click through its showAllMenu(false).
 */
package com.brinelia.app.activity;

import android.view.View;

class MenuHideClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    MenuHideClickListener(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAllMenu(false);
    }
}
