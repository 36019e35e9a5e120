/*
 * Promotion-price counterpart of MemberPriceSubmitter. When the price-edit dialog returns, it
 * reads the price tag and restriction type, and rejects a price at or above the item's original
 * price with a toast. Otherwise it sends the comma-free price, passing isMember on to
 * PromotionSubmitListener, which uses it to choose how to finish.
 */
package com.brinelia.app.adapter;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;
import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.app.callback.BooleanCallback;

class PromotionPriceSubmitter implements BooleanCallback {
    final PromotionItem item;
    final ProductAdapter3 adapter;

    PromotionPriceSubmitter(ProductAdapter3 productAdapter3, PromotionItem promotionItem) {
        this.adapter = productAdapter3;
        this.item = promotionItem;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public synchronized void onResult(boolean isMember) {
        // Non-numeric tag text makes parseDouble throw before any request is sent.
        Double price = Double.valueOf(Double.parseDouble(this.adapter.priceEditDialog.getTag()));
        int salesRestriction = this.adapter.priceEditDialog.getType();
        String priceText = ProductAdapter3.priceFormat.format(price).replaceAll(",", "");
        if (price.doubleValue() >= this.item.getPrice()) {
            ((BaseActivity) ActivityStack.getInstance().getTop()).showToast("促销价必须低于原价");
        } else {
            ItemApi.addPromotionItem(String.valueOf(this.item.getItemId()), priceText.replaceAll(",", ""), salesRestriction, new JsonResponseHandler(new PromotionSubmitListener(this, isMember, priceText, salesRestriction), false));
        }
    }
}
