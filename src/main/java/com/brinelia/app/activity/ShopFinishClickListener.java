/*
 * Closes the shop screen on click through the activity's finishs method.
 */
package com.brinelia.app.activity;

import android.view.View;

class ShopFinishClickListener implements View.OnClickListener {
    final ShopActivity activity;

    ShopFinishClickListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.finishs();
    }
}
