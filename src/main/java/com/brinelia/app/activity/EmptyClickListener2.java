package com.brinelia.app.activity;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {
    final ShopActivity activity;

    EmptyClickListener2(ShopActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is empty, so clicks on this view have no effect.
     */
    public void onClick(View v) {
    }
}
