/*
 * Runnable that logs its thread name and then requests the index info and topic info for the
 * fragment's shopId.
 */
package com.brinelia.app.fragment;

import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.app.api.address.ShopApi;
import com.brinelia.utils.LogUtils;

class StoreHomeLoadRunnable implements Runnable {
    final StoreHomeFragment fragment;
    final ResponseCallback  callback;
    
    StoreHomeLoadRunnable(final StoreHomeFragment fragment, final ResponseCallback callback) {
        super();
        this.fragment = fragment;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        LogUtils.debug(this.fragment.TAG, "Thread run " + Thread.currentThread().getName());
        // Both requests share one callback and pass the shopId as a string. They differ only in
        // the final handler argument: 1 for index info and 0 for topic info.
        ShopApi.getIndexInfo(String.valueOf(this.fragment.shopId), new JsonResponseHandler(this.callback, false, true, 1));
        ShopApi.getTopicInfo(String.valueOf(this.fragment.shopId), new JsonResponseHandler(this.callback, false, true, 0));
    }
}
