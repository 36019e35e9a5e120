/*
 * Confirm button of the cancel-promotion dialog: it closes the confirm dialog, then sends the
 * request that removes the item's promotion, and DeleteResponseCallback handles the reply.
 */
package com.brinelia.app.adapter;

import android.view.View;

import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;

class DeleteClickListener implements View.OnClickListener {
    final ProductAdapter3 owner;
    final PromotionItem item;

    DeleteClickListener(ProductAdapter3 owner, PromotionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.confirmDialog.dismiss();//关闭取消促销价对话框
        // The item id is sent as a string.
        ItemApi.deletePromotionItem(String.valueOf(item.getItemId()), new JsonResponseHandler(new DeleteResponseCallback(this), false));

    }
}
