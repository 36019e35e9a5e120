/*
 * Chrome client for the invitation WebView that hides the activity's progress bar once progress
 * reaches 100. Any lower value leaves the bar as it is.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InvitationChromeClient extends WebChromeClient {

    final InvitationActivity activity;

    InvitationChromeClient(InvitationActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
        	activity.my_progressbar.setVisibility(View.GONE);
        }
	}

}
