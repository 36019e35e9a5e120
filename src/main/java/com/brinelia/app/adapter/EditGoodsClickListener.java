/*
 * Opens GoodsAddNoBarcodeActivity in update mode for one PromotionItem. It starts from whatever
 * activity is on top of ActivityStack, which must be a BaseActivity for the cast to hold.
 */
package com.brinelia.app.adapter;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.GoodsAddNoBarcodeActivity;
import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.utils.StringUtils;

class EditGoodsClickListener implements View.OnClickListener {
    final ProductAdapter3 adapter;
    final PromotionItem item;

    EditGoodsClickListener(ProductAdapter3 productadapter3, PromotionItem promotionitem) {
        adapter = productadapter3;
        item = promotionitem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ActivityStack.getInstance().currentActivity(), GoodsAddNoBarcodeActivity.class);
        // isHasCode is true only when StringUtils.isEmpty judges the item library entry's barcode
        // non-empty.
        if (!StringUtils.isEmpty(item.getItemLib().getBarcode())) {
            intent.putExtra("isHasCode", true);
        } else {
            intent.putExtra("isHasCode", false);
        }
        intent.putExtra("isUpdate", true);
        intent.putExtra("model", item);
        // cdnDomain is read from the adapter when the click happens, not when the listener was
        // built.
        intent.putExtra("cdnDomain", adapter.cdnDomain);
        ((BaseActivity) ActivityStack.getInstance().currentActivity()).startActivitys(intent);
    }
}
