/*
 * Click listener that opens the market chooser from the store home page. It first finishes any
 * ChooseMarketActivity already on the app's activity stack.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ChooseMarketActivity;

class StoreChooseMarketClickListener implements View.OnClickListener {

    final StoreHomeFragment fragment;

    StoreChooseMarketClickListener(StoreHomeFragment paramStoreHomeFragment) {
        this.fragment = paramStoreHomeFragment;
    }

    @Override
    public void onClick(View paramView) {
        // The old chooser is finished first, so the new one is not started on top of an earlier
        // instance.
        ActivityStack.getInstance().finishActivity(ChooseMarketActivity.class);
        Intent intent = new Intent(this.fragment.getActivity(), ChooseMarketActivity.class);
        ((BaseActivity) this.fragment.getActivity()).startActivitys(intent);
    }
}
