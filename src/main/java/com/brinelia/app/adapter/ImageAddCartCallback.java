/*
 * Receives the server reply to an add-to-cart request started by tapping a product image. A 200
 * status notifies the app's request cache of the added item, and any other status shows the
 * reply's message as a toast on the current activity.
 */
package com.brinelia.app.adapter;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.net.ResponseCallback;

class ImageAddCartCallback implements ResponseCallback {
    final ProductImageClickListener clickListener;

    @Override
    public void failed(String str) {
    }

    ImageAddCartCallback(ProductImageClickListener paramProductImageClickListener) {
     this.clickListener = paramProductImageClickListener;
      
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
