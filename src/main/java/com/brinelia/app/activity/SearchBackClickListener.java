/*
 * Back-button click listener that passes the click to the search activity's finishs method.
 */
package com.brinelia.app.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final GoodsSearchActivity activity;

    SearchBackClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishs();
    }
}
