/*
 * Each click is delegated to the fragment's gotoStoreInfo, the same call
 * StoreHomeHeaderClickListener makes.
 */
package com.brinelia.app.fragment;

import android.view.View;

class StoreHomeInfoClickListener implements View.OnClickListener {
    final StoreHomeFragment     fragment;

    StoreHomeInfoClickListener(StoreHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.gotoStoreInfo();
    }
}
