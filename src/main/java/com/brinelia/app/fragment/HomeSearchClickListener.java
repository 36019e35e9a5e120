/*
 * Opens the search page in WebDetailActivity and hands it the search URL, the page the user came
 * from and the search placeholder.
 */
package com.brinelia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.utils.WebViewUtils;

/**
 * 搜索
 */
class HomeSearchClickListener implements View.OnClickListener{

    final HomeFragment fragment;

    HomeSearchClickListener(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebDetailActivity.class);
        // The URL is resolved from the SEARCHGOODS key through AddressManager on each click.
        intent.putExtra("url", AddressManager.resolveUrl("SEARCHGOODS"));
        // The home page's current URL is passed as original_url.
        intent.putExtra("original_url", WebViewUtils.getCurrentUrl(fragment.myWebView));
        // The placeholder is the one NewMainActivity fetched from SEARCHCONFIG.
        intent.putExtra("placeHolder", NewMainActivity.placeHolder);
        ((BaseActivity) fragment.getActivity()).startActivitys(intent);

    }
}
