/*
 * Receives AMap place search results for the market chooser and shows them in the result list;
 * single-item lookups are ignored. A null result leaves everything as it was. Otherwise the
 * activity's shared poiItems list is emptied and refilled from the result, the adapter is
 * notified, and the list scrolls back to its first row.
 */
package com.brinelia.app.activity;

import android.view.View;
import cn.jiajixin.nuwa.Hack;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;

class MarketPoiSearchListener implements OnPoiSearchListener {
    final ChooseMarketActivity activity;

    MarketPoiSearchListener(ChooseMarketActivity chooseMarketActivity) {
        this.activity = chooseMarketActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
    }

    @Override // com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        if (poiResult == null) {
            return;
        }
        // A fresh result reopens a hidden list.
        if (this.activity.list_search_result.getVisibility() == View.GONE) {
            this.activity.list_search_result.setVisibility(View.VISIBLE);
        }
        // Emptying in place keeps the same list object that the item click listener later reads by
        // position.
        this.activity.poiItems.removeAll(this.activity.poiItems);
        this.activity.poiItems.addAll(poiResult.getPois());
        this.activity.poiListAdapter.notifyDataSetChanged();
        this.activity.list_search_result.setSelection(0);
    }
}
