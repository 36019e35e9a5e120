package com.brinelia.app.activity;

import android.view.View;

/**
 * Attaching it makes the view clickable, so taps stop here and do nothing.
 */
class EmptyClickListener3 implements View.OnClickListener {
    final WebDetailOpenNewActivity activity;

    EmptyClickListener3(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
