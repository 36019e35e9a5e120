/*
 * Debounced click listener for a goods entry. It opens the captured AdInfo's redirect URL in
 * WebDetailActivity through the hosting BaseActivity.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.weight.DebouncedClickListener;
import com.brinelia.home.model.AdInfo;

class StoreHomeGoodsClickListener extends DebouncedClickListener {
    final AdInfo            adInfo;
    final StoreHomeFragment fragment;
    
    StoreHomeGoodsClickListener(final StoreHomeFragment fragment, final AdInfo adInfo) {
        super();
        this.fragment = fragment;
        this.adInfo = adInfo;
    }
    
    @Override
    protected void onThrottledClick(final View view) {
        final Intent intent = new Intent(this.fragment.getActivity(), WebDetailActivity.class);
        // The redirect URL is read at click time and passed under the url extra, the same key the
        // other store home listeners use.
        intent.putExtra("url", this.adInfo.getRedirectUrl());
        ((BaseActivity)this.fragment.getActivity()).startActivitys(intent);
    }
}
