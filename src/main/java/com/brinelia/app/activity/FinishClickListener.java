/*
 * Click listener that hands every click to the activity's finishs method, whichever view was
 * clicked.
 */
package com.brinelia.app.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MobilePayActivity activity;

    FinishClickListener(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishs();
    }
}
