/*
 * Runs when the price-edit dialog reports a result while a member price is being set. It reads the
 * typed price from the dialog's tag and the sales restriction from its type, then formats the
 * price. It sends the price to the server only when it is below the item's original price, and
 * MemberPriceListener handles the reply.
 */
package com.brinelia.app.adapter;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;
import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.app.callback.BooleanCallback;

class MemberPriceSubmitter implements BooleanCallback {
    final PromotionItem item;
    final ProductAdapter3 adapter;

    MemberPriceSubmitter(ProductAdapter3 productAdapter3, PromotionItem promotionItem) {
        this.adapter = productAdapter3;
        this.item = promotionItem;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public synchronized void onResult(boolean isMember) {
        // A null tag or non-numeric text throws here, before any request is made.
        Double price = Double.valueOf(Double.parseDouble(this.adapter.priceEditDialog.getTag()));
        int salesRestriction = this.adapter.priceEditDialog.getType();
        // Commas from the shared priceFormat are removed so the text can later be parsed as a
        // double.
        String priceText = ProductAdapter3.priceFormat.format(price).replaceAll(",", "");
        // A price equal to the original is rejected too, not just higher ones.
        if (price.doubleValue() >= this.item.getPrice()) {
            ((BaseActivity) ActivityStack.getInstance().getTop()).showToast("会员价必须低于原价");
        } else {
            ItemApi.addMemberItem(String.valueOf(this.item.getItemId()), priceText.replaceAll(",", ""), salesRestriction, new JsonResponseHandler(new MemberPriceListener(this, priceText, salesRestriction), false));
        }
    }
}
