/*
 * File-chooser chrome client for DemoTabFragment that hides the fragment's progress bar once load
 * progress reaches 100.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

import com.brinelia.app.weight.FileChooserChromeClient;

class ProgressWebChromeClient extends FileChooserChromeClient
	  {
	    final DemoTabFragment fragment;

	    ProgressWebChromeClient(DemoTabFragment fragment)
	    {
	      super();
	      this.fragment = fragment;
	    }

	    public void onProgressChanged(WebView view, int newProgress)
	    {
	      super.onProgressChanged(view, newProgress);
	      // Progress below 100 leaves the bar as it is; nothing here makes it visible.
	      if (newProgress >= 100)
	        this.fragment.my_progressbar.setVisibility(View.GONE);
	    }
	  }
