/*
 * Shows a customer-service web page in an in-app web view that the user can swipe back from. The
 * launching intent supplies the URL and the referring original_url. initView builds the view,
 * applies the shared web settings, attaches the chrome and bridge clients and syncs cookies, then
 * loads the page with a Referer header. The static myWebView points at whichever instance is in
 * the foreground, while ownWebView keeps this instance's view so that teardown touches only its
 * own.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.h.filter.BaseUrlFilter;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FileChooserChromeClient;
import com.brinelia.app.weight.Swipe.SwipeBackActivity;
import com.brinelia.app.weight.WebViewBridgeClient;

public class ChatLiveActivity extends SwipeBackActivity {

	ProgressBar my_progressbar;
	private LinearLayout btn_header_back;
	TextView view_title;
	private ImageView left_share;
	private ImageView right_cart;
	private TextView right_edit;
	private LinearLayout headerView;
	LinearLayout noNetworkLayout;
	Button noNetworkRetry;
	private static FrameLayout webViewParentLayout;
	/**
	 * Static and shared across instances; onResume points it back at this instance's view.
	 */
	static CustomWebView myWebView;
	/**
	 * This instance's own view, used for teardown even after another instance has taken over
	 * myWebView.
	 */
	private CustomWebView ownWebView;
	private String redirectUrl = "";
	private String originalUrl = "";
	FileChooserChromeClient webChromeClient = new ChatLiveChromeClient(this);
	BaseUrlFilter baseFilter = new BaseUrlFilter();
	/**
	 * Field initialisers run before onCreate, so this client receives whatever view myWebView held
	 * from an earlier instance, or null the first time.
	 */
	WebViewBridgeClient webViewClient = new ChatLiveWebViewClient(
			this,baseFilter,myWebView);

	public ChatLiveActivity() {
		// Keeps a reference to Nuwa's Hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_live);
		TAG = "ChatLiveActivity";

		setEdgeFromLeft();
		initData();
		init();
		initHeader();
		initView();
	}

	private void initData() {
		Intent intent = getIntent();
		redirectUrl = intent.getStringExtra("url");
		originalUrl = intent.getStringExtra("original_url");

		// Without a target url there is nothing to show, so the screen is finished.
		if (intent == null || StringUtils.isEmpty(redirectUrl)) {
			this.finishs();
		}
	}

	private void init() {
		my_progressbar = (ProgressBar) findViewById(R.id.my_progressbar);
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);
		headerView = (LinearLayout) findViewById(R.id.headerView);
	}

	private void initHeader() {

		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		btn_header_back.setOnClickListener(new ChatLiveBackListener(this));
		view_title.setText("在线客服");
	}

	private void initView() {
		// The previous static view is handed to the constructor before the field is replaced by
		// the new one.
		myWebView = new CustomWebView(this,myWebView);
		ownWebView = myWebView;
		myWebView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		myWebView.setVerticalScrollBarEnabled(false);
		webViewParentLayout = (FrameLayout) findViewById(R.id.webViewParent);

		noNetworkLayout = (LinearLayout) findViewById(R.id.noNetworkLayout);
		noNetworkLayout
				.setOnClickListener(new ChatLiveEmptyClickListener(this));
		noNetworkRetry = (Button) findViewById(R.id.noNetworkRetry);
		
		// Settings, clients and cookies are all applied before loadUrl, so the first request
		// already uses them.
		WebViewUtils.configureWebView(myWebView);
		webChromeClient.setListener(this);
		myWebView.setWebChromeClient(webChromeClient);
		myWebView.setWebViewClient(webViewClient);
		WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		
		my_progressbar.setVisibility(View.VISIBLE);
		// original_url becomes the Referer header of the first load; the view is added to the
		// layout only after loading has started.
		myWebView.loadUrl(redirectUrl, WebViewUtils.getHeadersWithReferer(originalUrl));
		webViewParentLayout.addView(myWebView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Order: detach the children, pause, remove from the parent, then destroy; the static
		// field is cleared only if it still points here, so a newer instance's view is left alone.
		if (ownWebView != null) {
			ownWebView.removeAllViews();
			ownWebView.onPause();
			((FrameLayout) findViewById(R.id.webViewParent)).removeView(ownWebView);
			ownWebView.destroy();
			if (myWebView == ownWebView) {
				myWebView = null;
			}
			ownWebView = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The first back press finishes the screen and consumes the event; repeat events fall
			// through to the default handling.
			if (event.getRepeatCount() == 0) {
				this.finishs();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
			// A failure while pausing is reported to analytics instead of ending the pause with an
			// exception.
			WebViewUtils.pauseWebView(myWebView);
		}catch(Exception ex){
			com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG+" onPause pauseTimers");
		}
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Takes back the shared static field for this instance when it returns to the foreground.
		myWebView = ownWebView;
		try{
			WebViewUtils.resumeWebView(myWebView);
		}catch(Exception ex){
			com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG+" onResume resumeTimers");
		}
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
