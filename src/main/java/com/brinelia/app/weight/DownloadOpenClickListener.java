/*
 * Confirm action of the download prompt. It opens the URL with an ACTION_VIEW intent from
 * whichever activity is on top at click time, then closes the prompt.
 */
package com.brinelia.app.weight;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinelia.app.ActivityStack;

class DownloadOpenClickListener implements View.OnClickListener {

	final DownloadConfirmListener owner;

	private final String url;

	DownloadOpenClickListener(DownloadConfirmListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ActivityStack.getInstance().getTopActivity().startActivity(intent);
		owner.confirmDialog.dismiss();
	}
}
