/*
 * Debounced click listener that opens the promotion banner's more-URL in WebDetailActivity. The
 * launch goes through the hosting BaseActivity's startActivitys.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.weight.DebouncedClickListener;
import com.brinelia.home.model.PromotionInfo;

class StoreHomePromotionClickListener extends DebouncedClickListener {
    final PromotionInfo     promotionInfo;
    final StoreHomeFragment fragment;
    
    StoreHomePromotionClickListener(final StoreHomeFragment fragment, final PromotionInfo promotionInfo) {
        super();
        this.fragment = fragment;
        this.promotionInfo = promotionInfo;
    }
    
    @Override
    protected void onThrottledClick(final View view) {
        final Intent intent = new Intent(this.fragment.getActivity(), WebDetailActivity.class);
        // The URL is read at click time from the captured PromotionInfo. Its banner info must be
        // non-null then.
        intent.putExtra("url", this.promotionInfo.getPromotionBannerInfo().getMoreUrl());
        ((BaseActivity)this.fragment.getActivity()).startActivitys(intent);
    }
}
