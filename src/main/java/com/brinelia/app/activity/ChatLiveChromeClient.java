/*
 * Chrome client for the live chat web view. It keeps its parent's file-chooser behaviour and hides
 * the activity's progress bar once loading reports 100 percent.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.weight.FileChooserChromeClient;

class ChatLiveChromeClient extends FileChooserChromeClient {

	final ChatLiveActivity activity;

	ChatLiveChromeClient(ChatLiveActivity paramChatLiveActivity) {
		this.activity = paramChatLiveActivity;
	}

	public void onProgressChanged(WebView paramWebView, int paramInt) {
		super.onProgressChanged(paramWebView, paramInt);
		if (paramInt == 100)
			activity.my_progressbar.setVisibility(View.GONE);
	}
}
