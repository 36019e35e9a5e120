/*
 * Confirm-button handler for deleting an item. It closes the confirmation dialog and sends a
 * delete request with the item id and the shop id read from the "goods_shop_id" preference.
 * DeletePromotionListener handles the reply.
 */
package com.brinelia.app.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.Hgj;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;
import com.brinelia.h.f.item.PromotionItem;

class DeletePromotionClickListener implements View.OnClickListener {
    final PromotionItem item;
    final ProductAdapter3 adapter;

    DeletePromotionClickListener(ProductAdapter3 productAdapter3, PromotionItem promotionItem) {
        this.adapter = productAdapter3;
        this.item = promotionItem;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View view) {
        // Closing first means the dialog is gone regardless of how the request ends.
        this.adapter.confirmDialog.dismiss();
        ItemApi.deleteItems(Hgj.getInstance().getPreference("goods_shop_id"), String.valueOf(this.item.getItemId()), new JsonResponseHandler(new DeletePromotionListener(this), false));
    }
}
