/*
 * Update callback for the optional update dialog; on error it stops the UpdateService reached
 * through the UpdateCheckCallback it was given.
 */
package com.brinelia.service;

import com.brinelia.utils.UpdateCallback;

class NormalUpdateListener implements UpdateCallback {

    final UpdateCheckCallback handler;

    NormalUpdateListener(UpdateCheckCallback responseHandler) {

        this.handler = responseHandler;

    }

    @Override
    public void onError() {
        handler.service.stopSelf();
    }
}
