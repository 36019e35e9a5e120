/*
 * Object exposed to the invitation page's JavaScript; its annotated back method lets the page
 * close InvitationActivity through finishs.
 */
package com.brinelia.app.activity;

import android.os.Looper;
import android.webkit.JavascriptInterface;

class InvitationJsBridge {

    final InvitationActivity activity;

    InvitationJsBridge(InvitationActivity activity) {
        this.activity = activity;
    }

	@JavascriptInterface
	public void back() {
		Looper.getMainLooper();
		activity.finishs();
	}
}
