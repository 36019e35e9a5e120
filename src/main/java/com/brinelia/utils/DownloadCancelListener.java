/*
 * Click handler for the progress dialog's cancel button, with the same two outcomes as
 * DialogCancelListener: flag the download as cancelled, or, with forceQuit, finish the context
 * Activity.
 */
package com.brinelia.utils;

import android.app.Activity;
import android.view.View;

class DownloadCancelListener implements View.OnClickListener {
	
	private final UpdateManager manager;
	private final boolean forceQuit;
	
	DownloadCancelListener(UpdateManager manager, boolean forceQuit) {
		this.manager = manager;
		this.forceQuit = forceQuit;
	}
	@Override
	public void onClick(View v) {
		if (!forceQuit) {
			manager.progressDialog.dismiss();
			manager.cancelled = true;
		} else {
			manager.progressDialog.dismiss();
			((Activity) manager.context).finish();
		}
	}

}
