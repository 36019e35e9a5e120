/*
 * Shows an invitation web page in a WebView with share buttons, but only once a user id is
 * available. If onCreate finds no id, it launches LoginActivity under REQUEST_LOGIN.
 * onActivityResult then relaunches login while the id stays empty after an OK result, and finishes
 * on any other result. With an id, init(userId) builds the invite URL, reads the target URL, binds
 * views, sets up the header, configures and loads the WebView, and registers the share SDKs.
 * onResume and onPause pause and resume the WebView, resync cookies and report analytics, and
 * onDestroy tears the WebView down if it was ever bound.
 */
package com.brinelia.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.WebViewBackListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.h.filter.BaseUrlFilter;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class InvitationActivity extends BaseActivity implements WebViewBackListener{

	/**
	 * This single request code links the login launches in onCreate and onActivityResult to the
	 * handling of their result.
	 */
	private static final int REQUEST_LOGIN = 0x6e;
	private LinearLayout header;
	private LinearLayout btn_header_back;
	private TextView view_title;
	private ImageView left_share;
	private ImageView right_cart;
	private TextView right_edit;

	private CustomWebView myWebView;
	private IWeiboShareAPI mWeiboShareAPI = null;
	ProgressBar my_progressbar;

	private ImageView share_wechat_circle_imv;
	private ImageView share_wechat_friend_imv;
	private ImageView share_qq_friend_imv;
	private ImageView share_qq_zone_imv;
	private ImageView share_sina_weibo_imv;


	String title = "礼券当钱花！输入我的邀请码20礼券等你来拿!";

	IWXAPI wxApi;
	Context mContext;
	com.tencent.tauth.Tencent mTencent;

	/**
	 * These handlers and listeners are built at field initialisation and hold this activity. The
	 * share listeners are only attached to views later, in initShare.
	 */
	protected Handler errorHandler = new InvitationHandler(this);
	private String targetUrl;
	String invitaionTargetUrl;

	View.OnClickListener myWechatOnclickListener = new InvitationWechatShareListener(this);
	View.OnClickListener myQQOnclickListener = new InvitationQqShareListener(this);
	View.OnClickListener mySinaWeiBoOnclickListener = new InvitationWeiboShareListener(this);
	com.tencent.tauth.IUiListener qqShareListener = new InvitationQqShareCallback(this);

	private void init() {
		header = (LinearLayout) findViewById(R.id.header);
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_header_title);
		left_share = (ImageView) findViewById(R.id.btn_header_share);
		right_cart = (ImageView) findViewById(R.id.btn_header_cart);
		right_edit = (TextView) findViewById(R.id.view_header_edit);

		myWebView = (CustomWebView) findViewById(R.id.myWebView);
		my_progressbar = (ProgressBar) findViewById(R.id.my_progressbar);
		share_wechat_circle_imv = (ImageView) findViewById(R.id.share_wechat_circle_imv);
		share_wechat_friend_imv = (ImageView) findViewById(R.id.share_wechat_friend_imv);
		share_qq_friend_imv = (ImageView) findViewById(R.id.share_qq_friend_imv);
		share_qq_zone_imv = (ImageView) findViewById(R.id.share_qq_zone_imv);
		share_sina_weibo_imv = (ImageView) findViewById(R.id.share_sina_weibo_imv);
	}

	private void init(String userId) {
		// Worked example: a user id "123" gives the REGISTER_HAVE_GIFT address followed by
		// "?inviteCode=123".
		invitaionTargetUrl = AddressManager.resolveUrl("REGISTER_HAVE_GIFT") + "?inviteCode=" + userId;
		// initData must run before initView, because initView loads the targetUrl that initData
		// reads.
		initData();
		init();
		initHeader();
		initView();
		initShare();
	}

	private void initData() {
		Intent intent = getIntent();
		// targetUrl is the page loaded later by initView; a missing or empty value sends the
		// activity to finishs.
		targetUrl = intent.getStringExtra("url");
		if (null==intent || StringUtils.isEmpty(targetUrl)) {
			finishs();
		}
	}

	private void initHeader() {

		btn_header_back.setOnClickListener(new InvitationBackListener(this));
		view_title.setText("邀请有礼");
		// INVISIBLE keeps the share icon's space in the header, while GONE on cart and edit
		// removes theirs.
		left_share.setVisibility(View.INVISIBLE);
		right_cart.setVisibility(View.GONE);
		right_edit.setVisibility(View.GONE);

	}

	private void initShare() {
		// The WeChat API is created and registered before any share button gets a listener.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		//qq
		mTencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", Hgj
				.getInstance());

		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		// Both QQ buttons share one listener, and both WeChat buttons share another, so each
		// listener has to tell the clicked views apart itself.
		share_qq_friend_imv.setOnClickListener(myQQOnclickListener);
		share_qq_zone_imv.setOnClickListener(myQQOnclickListener);
		share_sina_weibo_imv.setOnClickListener(mySinaWeiBoOnclickListener);
		share_wechat_circle_imv.setOnClickListener(myWechatOnclickListener);
		share_wechat_friend_imv.setOnClickListener(myWechatOnclickListener);

	}

	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	private void initView() {
		/* 获取WebView设置 */
		WebSettings webSettings = myWebView.getSettings();
		/* 设置可以使用JavaScript */
		webSettings.setJavaScriptEnabled(true);
		/* 设置可以使用localStorage */
		webSettings.setDomStorageEnabled(true);
		// 1024 * 1024 * 10 = 10,485,760 bytes of app cache, stored under the private "cache"
		// directory returned by getDir.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
		String appCacheDir = this.getDir("cache",
				Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setSupportZoom(true);

		//webview设置项
		webSettings.setBuiltInZoomControls(true);

		// setDisplayZoomControls exists only from API 11. On those versions pinch zoom stays on
		// but the on-screen zoom buttons are hidden.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			webSettings.setDisplayZoomControls(false);
		}

		// Exposes InvitationJsBridge to page scripts under the name "stub"; it is added before
		// loadUrl so the first page can reach it.
		myWebView.addJavascriptInterface(new InvitationJsBridge(this), "stub");

		/* 设置选择Url时不跳转 */
		setWebViewClient();
		// Both clients are installed before the cookie sync and loadUrl, so the first load already
		// goes through them.
		setWebChromeClient();

		//设置cookie
		WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		/* 加载Url */
		my_progressbar.setVisibility(View.VISIBLE);
		// Loads with the default headers from WebViewUtils, after the progress bar has been made
		// visible.
		myWebView.loadUrl(targetUrl,WebViewUtils.getDefaultHeaders());
	}

	// 需要重写WebChromeClient，用于处理JS脚本，设置网页标题、加载进度等
	private void setWebChromeClient(){
		myWebView.setWebChromeClient(new InvitationChromeClient(this));
	}

	// 需要重写WebViewClient，用于处理网页开始加载、结束加载、加载错误等操作
	private void setWebViewClient() {
		BaseUrlFilter intercept = new BaseUrlFilter();
		// Each setup gets a fresh BaseUrlFilter. setBackHandler(this) routes back requests from
		// the client to handleWebViewBack.
		WebViewBridgeClient bridgeClientChat = new InvitationWebViewClient(this,intercept,myWebView);
		bridgeClientChat.setBackHandler(this);
		myWebView.setWebViewClient(bridgeClientChat);
		myWebView.setOnLongClickListener(new InvitationLongClickListener(this));
	}


	@Override
	public void handleWebViewBack() {
		// Steps the WebView back one entry in its own history.
		myWebView.goBack();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only REQUEST_LOGIN is handled; other request codes get just the super call.
		switch (requestCode) {
			case REQUEST_LOGIN:
				if (resultCode == RESULT_OK) {
					// After a successful login the id is read again. If it is still empty, login
					// is relaunched instead of continuing with a blank invite code.
					String userId = Hgj.getInstance().getUserInfo().getUserId();
					if (StringUtils.isEmpty(userId)) {
						startActivityForResults(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
						break;
					}
					init(userId);
				} else {
					finishs();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation);
		TAG = "InvitaionActivity";
		mContext = this;

		// When no id exists, nothing past setContentView is set up until login returns, so
		// myWebView stays null meanwhile. onResume and onDestroy check for that.
		String userId = Hgj.getInstance().getUserInfo().getUserId();
		if (StringUtils.isEmpty(userId)) {
			startActivityForResults(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
			return;
		}
		init(userId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// myWebView is null when the activity ends before login completes, because init(userId)
		// never ran.
		if (myWebView == null) {
			return;
		}
		// Teardown removes child views, then pauses, then destroys the WebView.
		myWebView.removeAllViews();
		myWebView.onPause();
		myWebView.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// A failure while pausing is reported to analytics instead of propagating out of onPause.
		try {
			WebViewUtils.pauseWebView(myWebView);
		}catch (Exception e){
			com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(),TAG+" onPause pauseTimers");
		}

		/* umeng统计 */
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		// onPageEnd and onPause pair with the onPageStart and onResume calls made in onResume.
		com.umeng.analytics.MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (myWebView != null) {
			try {
				WebViewUtils.resumeWebView(myWebView);
			}catch (Exception e){
				com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(),TAG+" onResume resumeTimers");
			}
			//设置cookie
			WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		}
		/* umeng自定义事件 */
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);
		// The shareInviteCode event is counted on every resume, not only on the first one.
		com.umeng.analytics.MobclickAgent.onEvent(this,"shareInviteCode");
	}

}
