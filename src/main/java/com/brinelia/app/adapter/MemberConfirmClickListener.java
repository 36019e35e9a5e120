/*
 * Button handler for the dialog MemberPriceListener opens after a member price is saved. It closes
 * that dialog and writes the saved price, the "MEMBER_TYPE" type and the sales restriction onto
 * the item. It then posts the item to the adapter's handler as message 301.
 */
package com.brinelia.app.adapter;

import android.os.Message;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class MemberConfirmClickListener implements View.OnClickListener {
    final MemberPriceListener listener;

    MemberConfirmClickListener(MemberPriceListener memberPriceListener) {
        this.listener = memberPriceListener;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View view) {
        this.listener.submitter.adapter.secondDialog.dismiss();
        // The price text was stripped of commas by MemberPriceSubmitter, so it parses directly as
        // a double.
        this.listener.submitter.item.setPromotionPrice(Double.parseDouble(this.listener.finalProductPriceTemp));
        this.listener.submitter.item.setPromotionType("MEMBER_TYPE");
        this.listener.submitter.item.setSalesRestriction(this.listener.isSpecial);
        Message message = new Message();
        message.what = 301;
        message.obj = this.listener.submitter.item;
        this.listener.submitter.adapter.handler.sendMessage(message);
    }
}
