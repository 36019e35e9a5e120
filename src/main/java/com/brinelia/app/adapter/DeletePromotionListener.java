/*
 * Applies the server reply to an item deletion. A 200 status shows a toast and posts the deleted
 * item to the adapter's handler. Any other status, or a failed request, shows a message toast on
 * the top activity instead.
 */
package com.brinelia.app.adapter;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.app.bean.ApiResponse;

class DeletePromotionListener implements ResponseCallback {
    final DeletePromotionClickListener clickListener;

    DeletePromotionListener(DeletePromotionClickListener deletePromotionClickListener) {
        this.clickListener = deletePromotionClickListener;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void success(ApiResponse apiResponse) {
        if (apiResponse.getStatus() == 200) {
            ((BaseActivity) ActivityStack.getInstance().getTop()).showToast("删除成功");
            Message message = new Message();
            // The message code depends on the adapter's memberMode flag: 304 when it is set and
            // 300 otherwise, so the handler receives a different code in each mode.
            if (this.clickListener.adapter.memberMode) {
                message.what = 304;
            } else {
                message.what = 300;
            }
            message.obj = this.clickListener.item;
            this.clickListener.adapter.handler.sendMessage(message);
            return;
        }
        ((BaseActivity) ActivityStack.getInstance().getTop()).showToast(apiResponse.getMsg());
    }

    /**
     * The variant with an int argument does nothing.
     */
    @Override
    public void success(ApiResponse apiResponse, int i) {
    }

    @Override
    public void failed(String str) {
        ((BaseActivity) ActivityStack.getInstance().getTop()).showToast(str);
    }
}
