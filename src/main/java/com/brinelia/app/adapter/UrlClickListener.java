/*
 * Banner click handler that opens a non-empty URL: when the banner's title equals the resolved
 * HOME address or the configured host URL, it opens the main screen with the URL and finishes the
 * convenience store screen; any other title opens the web detail screen.
 */
package com.brinelia.app.adapter;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ConvenienceStoreActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.utils.StringUtils;

class UrlClickListener implements View.OnClickListener{
    final String url;
    final String title;
    final BannerAdapter outer;

    UrlClickListener(BannerAdapter outer, String url, String title) {
        this.outer = outer;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // An empty URL makes the click do nothing.
        if(!StringUtils.isEmpty(url)){
            // The title, not the URL, picks the target screen, so title must be non-null whenever
            // url is set.
            if (title.equals(AddressManager.resolveUrl("HOME"))
                    || title.equals(AddressManager.getAddressConfig().getHost_url())) {
                Intent intent = new Intent(ActivityStack.getInstance().currentActivity(), NewMainActivity.class);
                intent.putExtra("url", url);
                ((BaseActivity) ActivityStack.getInstance().currentActivity()).startActivitys(intent);
                ActivityStack.getInstance().finishActivity(ConvenienceStoreActivity.class);
            } else {
                Intent intent = new Intent(ActivityStack.getInstance().currentActivity(), WebDetailActivity.class);
                intent.putExtra("url", url);
                ((BaseActivity) ActivityStack.getInstance().currentActivity()).startActivitys(intent);
            }
        }
    }
}
