/*
 * Handles the server reply to a cancellation started by CancelPromotionClickListener. On status
 * 200 it shows a toast, clears the item's promotion fields and posts the item to the adapter's
 * handler. Any other status, or a failed request, shows the server or error text as a toast on the
 * top activity.
 */
package com.brinelia.app.adapter;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.app.bean.ApiResponse;

class CancelPromotionListener implements ResponseCallback {
    final CancelPromotionClickListener clickListener;

    CancelPromotionListener(CancelPromotionClickListener cancelPromotionClickListener) {
        this.clickListener = cancelPromotionClickListener;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void success(ApiResponse apiResponse) {
        if (apiResponse.getStatus() == 200) {
            ((BaseActivity) ActivityStack.getInstance().getTop()).showToast("取消成功");
            Message message = new Message();
            message.what = 301;
            // A zero price, zero restriction and null type reset the item in place before it goes
            // to the handler under code 301, the same code used after a price is set.
            this.clickListener.item.setPromotionPrice(0.0d);
            this.clickListener.item.setSalesRestriction(0);
            this.clickListener.item.setPromotionType(null);
            message.obj = this.clickListener.item;
            this.clickListener.adapter.handler.sendMessage(message);
            return;
        }
        ((BaseActivity) ActivityStack.getInstance().getTop()).showToast(apiResponse.getMsg());
    }

    /**
     * The variant with an int argument is empty, so only the one-argument form reacts.
     */
    @Override
    public void success(ApiResponse apiResponse, int i) {
    }

    @Override
    public void failed(String str) {
        ((BaseActivity) ActivityStack.getInstance().getTop()).showToast(str);
    }
}
