/*
 * Button handler for the extra dialog PromotionSubmitListener opens after a promotion price is
 * saved. It closes that dialog and stores the price, the "PROMOTION_TYPE" type and the restriction
 * on the item. It then posts the item to the adapter's handler as message 301.
 */
package com.brinelia.app.adapter;

import android.os.Message;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class PromotionConfirmClickListener implements View.OnClickListener {
    final PromotionSubmitListener listener;

    PromotionConfirmClickListener(PromotionSubmitListener promotionSubmitListener) {
        this.listener = promotionSubmitListener;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.listener.submitter.adapter.secondDialog.dismiss();
        this.listener.submitter.item.setPromotionPrice(Double.parseDouble(this.listener.finalProductPriceTemp));
        this.listener.submitter.item.setPromotionType("PROMOTION_TYPE");
        this.listener.submitter.item.setSalesRestriction(this.listener.isSpecial);
        Message message = new Message();
        message.what = 301;
        message.obj = this.listener.submitter.item;
        this.listener.submitter.adapter.handler.sendMessage(message);
    }
}
