/*
 * Shows a password-recovery web page in an embedded WebView with a progress bar. onCreate sets the
 * layout, initWebView configures the views, then the chrome and page clients are attached before
 * the URL loads.
 */
package com.brinelia.h.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brinelia.h.R;

@SuppressLint("SetJavaScriptEnabled")
public class ForgetPasswdActivity extends BaseActivity {

	ProgressBar progressBar;
	Activity mActivity;
	private WebView myWebView;

	private void initWebView() {
		progressBar = (ProgressBar) findViewById(R.id.progress_horizontal);
		progressBar.setVisibility(View.VISIBLE);

		myWebView = (WebView) findViewById(R.id.webView);
		WebSettings settings = myWebView.getSettings();
		myWebView.getSettings().setJavaScriptEnabled(true);
		// Loads pages from the network instead of the cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);
		settings.setBuiltInZoomControls(true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		
		// Must follow setContentView, since initWebView looks up views in that layout and
		// myWebView is used right after.
		initWebView();
		mActivity = this;
		myWebView.setWebChromeClient(new ForgetPasswdWebChromeClient(this));
		myWebView
				.setWebViewClient(new ForgetPasswdWebViewClient(this));
		myWebView.loadUrl("https://h.shop.example/wap/passport-findpwd.html");
		myWebView.clearCache(true);
	}
}
