/*
 * Debounced click listener on the store home page that calls the store's contact phone, taken from
 * its HomeData, by starting an ACTION_CALL intent from the fragment's activity.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinelia.home.model.HomeData;
import com.brinelia.app.weight.DebouncedClickListener;

class StoreCallClickListener extends DebouncedClickListener {

    final StoreHomeFragment fragment;
    final HomeData shopInfo;

    StoreCallClickListener(StoreHomeFragment paramStoreHomeFragment, HomeData shopInfo) {
        this.fragment = paramStoreHomeFragment;
        this.shopInfo = shopInfo;
    }

    @Override
    protected void onThrottledClick(View paramView) {
        Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse("tel://" + shopInfo.getStoreInfo().getContractPhone()));
        this.fragment.getActivity().startActivity(localIntent);
    }
}
