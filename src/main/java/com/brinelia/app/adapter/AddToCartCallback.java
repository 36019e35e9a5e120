/*
 * Handles the server reply to an add request started by tapping a product image. Status 200 calls
 * notifyCartAdd on Hgj's request cache. Any other status toasts the reply's message on the current
 * activity, which must be a BaseActivity for the cast to succeed.
 */
package com.brinelia.app.adapter;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.net.ResponseCallback;

class AddToCartCallback implements ResponseCallback {
    final AddToCartClickListener parent;

    AddToCartCallback(AddToCartClickListener parent){
        this.parent = parent;
    }

    @Override
    public void failed(String code) {

    }

    @Override
    public void success(ApiResponse resp) {
        if (resp.getStatus() == 200) {
            Hgj.getInstance()
                    .getRequestCache().notifyCartAdd();
        } else {
            ((BaseActivity)ActivityStack.getInstance().currentActivity()).showToast(resp.getMsg());
        }
    }

    @Override
    public void success(ApiResponse resp, int status) {

    }
}
