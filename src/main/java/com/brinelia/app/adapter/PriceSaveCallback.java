/*
 * Handles the server reply to a price update: an error status or a failure becomes a toast; on
 * success it hides the keyboard, closes the price dialog, stores the new price on the item and
 * asks the adapter's handler to redraw it with code 301.
 */
package com.brinelia.app.adapter;

import android.os.Message;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.utils.ScreenUtils;

class PriceSaveCallback implements ResponseCallback {
    final PriceConfirmListener parent;
    final String newPrice;

    /**
     * priceString is the formatted value that was sent, so the item keeps exactly the value the
     * server answered 200 for.
     */
    PriceSaveCallback(PriceConfirmListener parent, String priceString) {
        this.parent = parent;
        this.newPrice = priceString;
    }

    @Override
    public void success(ApiResponse response) {
        if (response.getStatus() != 200) {
            ((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast(response.getMsg());
        } else {
            ScreenUtils.hideSoftInput(ActivityStack.getInstance().currentActivity());
            ((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast("修改成功");
            parent.owner.priceEditDialog.dismiss();

            // The item changes only after a status of 200, so a refused update leaves the row as
            // it was.
            parent.item.setPrice(Double.parseDouble(newPrice));

            Message msg = new Message();
            msg.what = 301;
            msg.obj = parent.item;
            parent.owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void success(ApiResponse response, int count) {
    }

    @Override
    public void failed(String message) {
        ((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast(message);
    }
}
