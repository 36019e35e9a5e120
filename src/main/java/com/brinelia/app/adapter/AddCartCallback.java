/*
 * Receives the server reply to an add-to-cart request from a product row's add button. A 200
 * status notifies the app's request cache of the added item, and any other status shows the
 * reply's message as a toast on the current activity.
 */
package com.brinelia.app.adapter;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.net.ResponseCallback;

class AddCartCallback implements ResponseCallback {
    final AddCartClickListener clickListener;

    /**
     * A failed request shows no toast and leaves the cart cache untouched, as does the
     * two-argument success below.
     */
    @Override
    public void failed(String str) {
    }

    AddCartCallback(AddCartClickListener paramAddCartClickListener) {
     this.clickListener = paramAddCartClickListener;
      
    }

    @Override
    public void success(ApiResponse apiResponse) {
    	if (apiResponse.getStatus() == 200) {
    		Hgj.getInstance().getRequestCache().notifyCartAdd();
      		}
    	else {
    		((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast(apiResponse.getMsg());
    		}
    	}

    @Override
    public void success(ApiResponse apiResponse, int paramInt) {
    }
  }
