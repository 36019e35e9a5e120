/*
 * Handles a tap on a place in the search result list. It hides the top search and the list, stores
 * the chosen PoiItem in the static poiTHis, shows its title as the current address, and requests
 * nearby stores at that place's latitude and longitude, with getNearByMarketHandler taking the
 * reply.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

class MarketPoiItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseMarketActivity activity;

    MarketPoiItemClickListener(ChooseMarketActivity chooseMarketActivity) {
        this.activity = chooseMarketActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.hideTopSearch();
        this.activity.list_search_result.setVisibility(View.GONE);
        ChooseMarketActivity.poiTHis = this.activity.poiItems.get(position);
        this.activity.location_title.setText("当前地址：" + this.activity.poiItems.get(position).getTitle());
        this.activity.getNearByStore(this.activity.poiItems.get(position).getLatLonPoint().getLatitude(), this.activity.poiItems.get(position).getLatLonPoint().getLongitude(), this.activity.getNearByMarketHandler);
    }
}
