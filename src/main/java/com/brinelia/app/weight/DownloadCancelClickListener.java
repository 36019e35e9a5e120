/*
 * Closes the download confirmation dialog held by the owning listener without starting any
 * download.
 */
package com.brinelia.app.weight;

import android.view.View;

class DownloadCancelClickListener implements View.OnClickListener {

	final DownloadConfirmListener owner;

	DownloadCancelClickListener(DownloadConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmDialog.dismiss();
	}
}
