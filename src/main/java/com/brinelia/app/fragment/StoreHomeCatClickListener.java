/*
 * Debounced click listener for a category entry. It opens the same target as the category banner
 * listener: the group's banner more-URL, passed as the url extra to WebDetailActivity.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.weight.DebouncedClickListener;
import com.brinelia.home.model.CategoryGroup;

class StoreHomeCatClickListener extends DebouncedClickListener {
    final CategoryGroup     categoryGroup;
    final StoreHomeFragment fragment;
    
    StoreHomeCatClickListener(final StoreHomeFragment fragment, final CategoryGroup categoryGroup) {
        super();
        this.fragment = fragment;
        this.categoryGroup = categoryGroup;
    }
    
    @Override
    protected void onThrottledClick(final View view) {
        final Intent intent = new Intent(this.fragment.getActivity(), WebDetailActivity.class);
        // The URL comes from the captured group's getBld_cat_banner() when the click fires. The
        // fragment must be attached to a BaseActivity.
        intent.putExtra("url", this.categoryGroup.getBld_cat_banner().getMoreUrl());
        ((BaseActivity)this.fragment.getActivity()).startActivitys(intent);
    }
}
