/*
 * Click listener that opens the in-store search page in WebDetailActivity. It passes the
 * BLD_SEARCH address with the current shopId as a query parameter and an empty placeholder.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.WebDetailActivity;

class StoreSearchClickListener implements View.OnClickListener {

    final StoreHomeFragment fragment;

    StoreSearchClickListener(StoreHomeFragment paramStoreHomeFragment) {
        this.fragment = paramStoreHomeFragment;
    }

    @Override
    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.fragment.getActivity(), WebDetailActivity.class);
        // For example, with shopId 42 the url extra is the resolved BLD_SEARCH address followed by
        // ?shopId=42.
        localIntent.putExtra("url", AddressManager.resolveUrl("BLD_SEARCH") + "?shopId=" + this.fragment.shopId);
        localIntent.putExtra("placeHolder", "");
        ((BaseActivity) this.fragment.getActivity()).startActivitys(localIntent);
    }
}
