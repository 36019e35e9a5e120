/*
 * Update callback for the forced update dialog; on error it stops the UpdateService reached
 * through its UpdateCheckCallback.
 */
package com.brinelia.service;

import com.brinelia.utils.UpdateCallback;

class ForceUpdateListener implements UpdateCallback {

    final UpdateCheckCallback handler;

    ForceUpdateListener(UpdateCheckCallback responseHandler) {
        this.handler = responseHandler;
    }

    @Override
    public void onError() {
        handler.service.stopSelf();
    }
}
