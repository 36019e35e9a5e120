/*
 * Confirm-button handler that cancels one item's member entry. It closes the confirmation dialog,
 * then sends the item id to the server as a string. A CancelPromotionListener built around this
 * object applies the reply.
 */
package com.brinelia.app.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;
import com.brinelia.h.f.item.PromotionItem;

class CancelPromotionClickListener implements View.OnClickListener {
    final PromotionItem item;
    final ProductAdapter3 adapter;

    CancelPromotionClickListener(ProductAdapter3 productAdapter3, PromotionItem promotionItem) {
        this.adapter = productAdapter3;
        this.item = promotionItem;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the request is sent, so it is gone whether or not the request
        // later succeeds.
        this.adapter.confirmDialog.dismiss();
        ItemApi.deleteMemberItem(String.valueOf(this.item.getItemId()), new JsonResponseHandler(new CancelPromotionListener(this), false));
    }
}
