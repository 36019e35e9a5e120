/*
 * Opens a store from the nearby store list. It starts NewMainActivity with a url extra of
 * "newAction:" plus the tapped store's shop id through the activity's startActivityLeft, then
 * finishes the market chooser so back does not return to it.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

class MarketStoreItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseMarketActivity activity;

    MarketStoreItemClickListener(ChooseMarketActivity chooseMarketActivity) {
        this.activity = chooseMarketActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, NewMainActivity.class);
        intent.putExtra("url", "newAction:" + this.activity.convenienceStores.get(position).getShopId());
        this.activity.startActivityLeft(intent);
        this.activity.finish();
    }
}
