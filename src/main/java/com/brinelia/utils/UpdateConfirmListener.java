/*
 * Handles the confirm button: it dismisses the update dialog, stores the given url as the
 * manager's downloadUrl, and opens the progress dialog, which starts the download.
 */
package com.brinelia.utils;

import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {
	
	private final UpdateManager manager;
	private final String url;
	private final Boolean forceUpdate;

	UpdateConfirmListener(UpdateManager manager, String url, Boolean forceUpdate) {
		this.manager = manager;
		this.url = url;
		this.forceUpdate = forceUpdate;
	}

	@Override
	public void onClick(View v) {
		manager.updateDialog.dismiss();
		manager.downloadUrl = url;
		manager.showDownloadDialog(forceUpdate);
	}
}
