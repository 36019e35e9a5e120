/*
 * Finishing click of the guide pages: marks the guide as seen, then goes home, or to the favourite
 * shop's home when the user has one.
 */
package com.brinelia.app.adapter;

import android.view.View;

import com.brinelia.app.Hgj;
import com.brinelia.utils.StringUtils;

class GuideClickListener implements View.OnClickListener{
    final ViewPagerAdapter pagerAdapter;

    GuideClickListener(ViewPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }
    @Override
    public void onClick(View v) {
        pagerAdapter.setGuided();
        // An empty id and an id that parses to 0 both count as no favourite shop.
        if (StringUtils.isEmpty(Hgj.getInstance().getUserInfo().getFavShopId()) || Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId()) == 0) {
            pagerAdapter.goHome();
        } else {
            pagerAdapter.goHomeToStore();
        }
    }
}
