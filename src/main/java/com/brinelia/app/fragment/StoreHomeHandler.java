/*
 * Handler for the store home fragment. Every message goes to the base Handler and then to a switch
 * with only an empty default, so no code has an effect here.
 */
package com.brinelia.app.fragment;

import android.os.Handler;
import android.os.Message;

class StoreHomeHandler extends Handler {
    final StoreHomeFragment fragment;
    
    StoreHomeHandler(final StoreHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
        default: {}
        }
    }
}
