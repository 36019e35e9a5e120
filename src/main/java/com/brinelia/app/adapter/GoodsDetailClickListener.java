/*
 * Opens GoodsInfoActivity for one ItemLib by wrapping it in a PromotionItem inside an
 * ItemLibBundle, together with the owning adapter's cdnDomain and search flag.
 */
package com.brinelia.app.adapter;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.GoodsInfoActivity;
import com.brinelia.h.f.item.ItemLib;
import com.brinelia.h.f.item.ItemLibBundle;
import com.brinelia.h.f.item.PromotionItem;

class GoodsDetailClickListener implements View.OnClickListener {
    final GoodsAdapter owner;
    final ItemLib item;

    GoodsDetailClickListener(GoodsAdapter adapter, ItemLib itemLib) {
        owner = adapter;
        item = itemLib;
    }

    @Override
    public void onClick(View v) {
    	// The intent is built against the adapter's app instance but started by the top activity
    	// from ActivityStack, cast to BaseActivity.
    	Intent i = new Intent(owner.app,GoodsInfoActivity.class);
		ItemLibBundle bundle = new ItemLibBundle();
		PromotionItem pi = new PromotionItem();
		pi.setItemLib(item);
		bundle.setItemLib(pi);
		bundle.setPhpCdnDomain(owner.cdnDomain);
		i.putExtra("goodsModel", bundle);
		// isSearch mirrors the adapter's showSearch flag.
		if(owner.isSearch()){
			i.putExtra("isSearch", true);
		}else{
			i.putExtra("isSearch", false);
		}
		i.putExtra("goodsModel", bundle);
		((BaseActivity) ActivityStack.getInstance().currentActivity()).startActivitys(i);
    }
}
