/*
 * Confirm-button handler for pinning an item. It first closes the adapter's confirmDialog, then
 * asks ItemApi to set the item's top order for the shop id stored under goods_shop_id, and
 * PinTopCallback handles the reply.
 */
package com.brinelia.app.adapter;

import android.view.View;

import com.brinelia.app.Hgj;
import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;

class PinTopClickListener implements View.OnClickListener {
    final ProductAdapter3 adapter;
    final PromotionItem item;

    PinTopClickListener(ProductAdapter3 productadapter3, PromotionItem promotionitem) {
        adapter = productadapter3;
        item = promotionitem;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmDialog.dismiss();
        // The item id is sent as its decimal string form.
        ItemApi.setTopOrder(Hgj.getInstance().getPreference("goods_shop_id"), String.valueOf(item.getItemId()), new JsonResponseHandler(new PinTopCallback(this), false));
    }
}
