/*
 * Hides the Huichi fragment's progress bar once loading reports 100 percent and keeps the file
 * chooser behaviour of its parent.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.weight.FileChooserChromeClient;

/**
 * 加载进度
 */
class HuichiChromeClient extends FileChooserChromeClient{

    final HuichiFragment fragment;

    HuichiChromeClient(HuichiFragment huichiFragment) {
        fragment=huichiFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress below 100 leaves the bar unchanged.
        if(newProgress >= 100) {
            fragment.my_progressbar.setVisibility(View.GONE);
        }
    }
}
