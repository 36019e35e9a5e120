/*
 * Each click is delegated to the fragment's gotoStoreInfo, the same call
 * StoreHomeInfoClickListener makes.
 */
package com.brinelia.app.fragment;

import android.view.View;

class StoreHomeHeaderClickListener implements View.OnClickListener {
    final StoreHomeFragment     fragment;

    StoreHomeHeaderClickListener(StoreHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.gotoStoreInfo();
    }
}
