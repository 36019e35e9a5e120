/*
 * Chrome client for the Mine web view. It extends FileChooserChromeClient and also hides the
 * fragment's progress bar once loading completes.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.weight.FileChooserChromeClient;

class MineWebChromeClient extends FileChooserChromeClient {
    final MineFragment     fragment;

    MineWebChromeClient(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(final WebView webView, final int n) {
        super.onProgressChanged(webView, n);
        // Only a progress value of 100 or more hides the bar. Lower values, such as 80, leave it
        // as it is.
        if (n >= 100) {
            this.fragment.my_progressbar.setVisibility(View.GONE);
        }
    }
}
