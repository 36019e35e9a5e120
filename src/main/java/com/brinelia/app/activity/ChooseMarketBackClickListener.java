/*
 * Back handling for the market chooser, working on search widgets the activity exposes as fields.
 * When hold_view is visible, a click hides it and the search result list and calls hideTopSearch,
 * leaving the activity open; finishs() runs only when hold_view is not visible.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class ChooseMarketBackClickListener implements View.OnClickListener {
    final ChooseMarketActivity activity;

    ChooseMarketBackClickListener(ChooseMarketActivity chooseMarketActivity) {
        this.activity = chooseMarketActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        // While the search overlay is visible, back closes the overlay;
        // otherwise the activity finishes.
        if (this.activity.hold_view.getVisibility() == View.VISIBLE) {
            this.activity.hold_view.setVisibility(View.GONE);
            this.activity.list_search_result.setVisibility(View.GONE);
            this.activity.hideTopSearch();
            return;
        }
        this.activity.finishs();
    }
}
