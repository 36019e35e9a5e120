/*
 * Hides the fragment's progress bar once the page reports full progress and leaves file chooser
 * handling to the parent client.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.weight.FileChooserChromeClient;

/**
 * webview加载
 */
class HYDWebChromeClient extends FileChooserChromeClient {

    final HYDFragment fragment;

    HYDWebChromeClient(HYDFragment hydFragment) {
        fragment=hydFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress below 100 leaves the bar as it is.
        if(newProgress >= 100) {
            fragment.my_progressbar.setVisibility(View.GONE);
        }
    }
}
