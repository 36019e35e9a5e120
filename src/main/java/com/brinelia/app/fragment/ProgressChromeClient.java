/*
 * Chrome client for the Temai fragment's web view that keeps the base file-chooser behaviour and
 * hides the fragment's progress bar once load progress reaches 100.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.weight.FileChooserChromeClient;

class ProgressChromeClient extends FileChooserChromeClient {

    final TemaiFragment fragment;

    ProgressChromeClient(TemaiFragment paramTemaiFragment) {
        super();
        this.fragment = paramTemaiFragment;
    }

    @Override
    public void onProgressChanged(WebView paramWebView, int paramInt) {
        super.onProgressChanged(paramWebView, paramInt);
        // Values below 100 leave the bar as it is; it is shown elsewhere, in onPageStarted.
        if (paramInt >= 100) {
            this.fragment.my_progressbar.setVisibility(View.GONE);
        }
    }
}
