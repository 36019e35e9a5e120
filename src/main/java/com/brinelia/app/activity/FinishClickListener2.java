package com.brinelia.app.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final ShopActivity activity;

    FinishClickListener2(ShopActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Closes through the activity's own finishs(), not finish() directly.
     */
    public void onClick(View v)
    {
        this.activity.finishs();
    }
}
