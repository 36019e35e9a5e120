/*
 * Chrome client for the cart WebView that keeps its parent's file-chooser handling and hides the
 * fragment's progress bar once loading completes.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.weight.FileChooserChromeClient;

class CartChromeClient extends FileChooserChromeClient{

    final CartFragment fragment;

    CartChromeClient(CartFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged (WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress values below 100 leave the bar as the WebViewClient last set it.
        if(newProgress>=100){
            fragment.my_progressbar.setVisibility(View.GONE);
        }
    }

}
