/*
 * Empties the search field and resets the activity's stored search text together when the clear
 * button is clicked.
 */
package com.brinelia.app.activity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final GoodsSearchActivity activity;

    ClearSearchClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.address_search_header_edt.setText("");
        activity.searchText = "";
    }
}
