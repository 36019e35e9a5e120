/*
 * Click listener whose onClick ignores the clicked view and does nothing, so the click has no
 * effect.
 */
package com.brinelia.app.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MobilePayActivity activity;

    EmptyClickListener(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
