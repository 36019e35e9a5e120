/*
 * Handles cancellation of the download progress dialog. Without forceQuit it dismisses the dialog
 * and sets the manager's cancelled flag, which DownloadTask checks after each read. With forceQuit
 * it finishes the Activity held as the manager's context instead.
 */
package com.brinelia.utils;

import android.app.Activity;
import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	

	private final boolean forceQuit;
	private final UpdateManager manager;

	DialogCancelListener(UpdateManager manager, boolean forceQuit) {
		this.manager = manager;
		this.forceQuit = forceQuit;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (!forceQuit) {
			manager.progressDialog.dismiss();
			manager.cancelled = true;
		} else {
			manager.progressDialog.dismiss();
			((Activity) manager.context).finish();
		}
	}
}
