/*
 * Handler bound to InvitationActivity whose handleMessage ignores every message, so posting to it
 * has no effect.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

class InvitationHandler extends Handler {

    final InvitationActivity activity;

    InvitationHandler(InvitationActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(final Message msg) {
	}

}
