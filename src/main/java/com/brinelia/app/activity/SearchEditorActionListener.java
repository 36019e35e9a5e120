/*
 * Runs the goods search when the soft keyboard's search action is pressed and reports other
 * actions as unhandled.
 */
package com.brinelia.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final GoodsSearchActivity activity;

    SearchEditorActionListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.btnSearchGoods();
            // Returning true consumes the search action; returning false for other actions lets
            // the system apply its default handling.
            return true;
        }
        return false;
    }
}
