/*
 * Handles the server reply to removing a promotion: a failure or an error status becomes a toast,
 * and on success it tells the adapter's handler which row changed.
 */
package com.brinelia.app.adapter;

import android.os.Message;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.net.ResponseCallback;

class DeleteResponseCallback implements ResponseCallback {
    final DeleteClickListener parent;

    DeleteResponseCallback(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void success(ApiResponse response) {
        // Only status 200 counts as success; any other status shows the server's message.
        if (response.getStatus() != 200) {
            ((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast(response.getMsg());
        } else {
            ((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast("取消成功");

            Message msg = new Message();
            // In member mode the item is sent unchanged with code 304; otherwise its promotion
            // price, limit and type are cleared first, so getView draws it with the plain-price
            // layout, and code 301 is sent.
            if (parent.owner.memberMode) {
                msg.what = 304;
            } else {
                parent.item.setPromotionPrice(0D);
                parent.item.setSalesRestriction(0);
                parent.item.setPromotionType(null);
                msg.what = 301;
            }
            msg.obj = parent.item;
            parent.owner.handler.sendMessage(msg);
        }
    }

    /**
     * Ignored here; only the single-argument success acts on the reply.
     */
    @Override
    public void success(ApiResponse response, int count) {
    }

    @Override
    public void failed(String message) {
        ((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast(message);
    }
}
