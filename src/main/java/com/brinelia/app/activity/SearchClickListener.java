/*
 * Search-button click listener that runs the activity's btnSearchGoods, the same action the
 * keyboard search key triggers.
 */
package com.brinelia.app.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final GoodsSearchActivity activity;

    SearchClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.btnSearchGoods();
    }
}
