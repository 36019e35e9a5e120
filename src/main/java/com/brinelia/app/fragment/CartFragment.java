/*
 * Hosts the cart tab: a web view that loads the cart address inside a pull-to-refresh frame, under
 * a header whose visibility follows navigation events for tab position 3. Lazy initialisation
 * builds the web view and its clients. Those clients route loaded URLs through checkShareMenu, so
 * share markers open either the full share dialog or a single share target. Share results come
 * back through the callback methods, which call the page's JavaScript function named by the stored
 * callback string. EventBus registration lasts from onStart to onStop, and web view timers and
 * cookies follow the fragment's pause and resume.
 */
package com.brinelia.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.model.LinkPosition;
import com.brinelia.app.model.TextBox;
import com.brinelia.app.bean.NavLink;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FileChooserChromeClient;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.app.weight.ShareMenuListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.h.filter.CartUrlFilter;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.wxapi.WXEntryActivity;

@SuppressLint("SetJavaScriptEnabled")
public class CartFragment extends BaseLazyMainFragment implements View.OnTouchListener, ShareCallback, ShareMenuListener{
	
	/**
	 * Request codes checked in onActivityResult; a login result and a return from detail each post
	 * a different IndexedText index.
	 */
	public static final int REQUEST_LOGIN = 114;
	public static final int REQUEST_DETAIL = 115;
	/**
	 * Static, so it is shared by every instance; onPause resets it to an empty string.
	 */
	static String prevUrl = "";

	NewMainActivity activity;
	

	CustomWebView myWebView;

	ProgressBar my_progressbar;

	LinearLayout noNetworkLayout;
	TextView noNetworkTitle;
	Button noNetworkRetry;
	
	
	PtrClassicFrameLayout mPtrFrame;
	
	ImageView gotop;
	private LinearLayout nav_holder;
	private LinearLayout header_holder;
	private TextView view_foot_line;
	private GestureDetector mGestureDetector;

	private ImageView nav_setting;
	private ImageView nav_cart;
	
	private ImageView nav_share;
	private TextView nav_title;
	TextView right_edit;
	
	/**
	 * Receives message 222 from onShake; CartMessageHandler decides what each message does.
	 */
	public  Handler changeContentHandler = new CartMessageHandler(this);

	boolean isPullToReflush = false;
	
	View view;

	public CartFragment() {
		// Reference to the Nuwa hack class
		Class<Hack> hackClass = Hack.class;
	}
	

	/**
	 * Returns false when the URL carried a share marker that was handled, and true when the page
	 * should load as usual. Example: a URL containing showShareMenu stops loading, opens the full
	 * dialog without JS callbacks and returns false. A socialShareTo URL whose target matches none
	 * of the known names has already stopped loading, yet still returns true.
	 */
	final Boolean checkShareMenu(String url) {
		if (url.contains("showShareMenu")) {
			Looper.getMainLooper();
			myWebView.stopLoading();
			showAllShareMenu(false);
			return false;
		}
		if (url.contains("socialShareTo")) {
			Looper.getMainLooper();
			myWebView.stopLoading();
			if(showMenu(url))return false;
		}
		return true;
	}


	
	final void initGoTop() {
		// Makes the back-to-top button visible; its click handling lives in CartScrollTopListener.
		gotop.setVisibility(view.VISIBLE);
		gotop.setOnClickListener(new CartScrollTopListener(this));
	}
	/**
	 * Called from onCreateView, so checkTopAndHeader and checkTitleHeader can rely on the views
	 * looked up here.
	 */
	private void initHeader(View view) {
		nav_setting = (ImageView) view.findViewById(R.id.nav_setting);
		nav_title = (TextView) view.findViewById(R.id.nav_title);
		nav_share = (ImageView) view.findViewById(R.id.nav_share);
		nav_cart = (ImageView) view.findViewById(R.id.nav_cart);
		right_edit = (TextView) view.findViewById(R.id.right_edit);

		header_holder = (LinearLayout) view.findViewById(R.id.header_holder);
		nav_holder = (LinearLayout) view.findViewById(R.id.nav_holder);
		
		// The cart header hides the settings, share and cart icons and shows the right-hand edit
		// text instead.
		nav_setting.setVisibility(View.INVISIBLE);
		nav_title.setText(getResources().getText((R.string.cart_title)));
		nav_share.setVisibility(View.GONE);
		nav_cart.setVisibility(View.GONE);
		right_edit.setVisibility(View.VISIBLE);
		right_edit.setText(getString(R.string.share_edit));
	
		right_edit.setOnClickListener(new CartEditClickListener(this));
		
		view_foot_line = (TextView) view.findViewById(R.id.view_foot_line);
				
	}

	/**
	 * Called only from initWebView, so the refresh frame is configured only after lazy
	 * initialisation.
	 */
	private void initPtrFrame(View view) {
		mPtrFrame = (PtrClassicFrameLayout)view.findViewById(R.id.rotate_header_web_view_frame);
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new CartRefreshListener(this));
		// Resistance 1.7 makes the header move slower than the finger. Refresh starts once the
		// pull reaches 1.2 times the header height. Pull-to-refresh false means the refresh starts
		// on release, and the header stays shown while refreshing.
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.setPullToRefresh(false);
		mPtrFrame.setKeepHeaderWhenRefresh(true);
	}

	

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void initWebView(View view) {
		// The web view is built in code and added to my_web_frame at the end; the current field
		// value, null on the first call, is passed to the constructor.
		myWebView = new CustomWebView(getActivity(), myWebView);
		myWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		myWebView.setVerticalScrollBarEnabled(false);
		FrameLayout myFrame = (FrameLayout) view
				.findViewById(R.id.my_web_frame);

		my_progressbar = (ProgressBar) view.findViewById(R.id.my_progressbar);
		noNetworkLayout = (LinearLayout) view
				.findViewById(R.id.no_network_layout);
		noNetworkTitle = (TextView) view.findViewById(R.id.no_network_title);
		gotop = (ImageView) view.findViewById(R.id.go_top_view);
		noNetworkLayout.setOnClickListener(new CartEmptyClickListener(this));

		noNetworkRetry = (Button) view.findViewById(R.id.no_network_retry);

		// Settings and the JavaScript interface are applied before any load; page scripts reach
		// the interface under the name stub.
		WebViewUtils.configureWebView(myWebView);
		myWebView.addJavascriptInterface(new PageConfigJsInterface(this), "stub");
		CartUrlFilter urlFilter = new CartUrlFilter(getActivity(), this);
		// URLs pass through CartUrlFilter inside the client, and the client reports share requests
		// back to this fragment.
		WebViewBridgeClient webViewClient = new CartWebViewClient(this,
				urlFilter, myWebView);
		webViewClient.setShareHandler(this);
		myWebView.setWebViewClient(webViewClient);
		FileChooserChromeClient chromeClient = new CartChromeClient(this);
		chromeClient.setListener(this);
		myWebView.setWebChromeClient(chromeClient);

		// Cookies are synced here, before initLazyView issues the first load.
		WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);

		
		myWebView.setOnLongClickListener(new CartLongClickListener(this));

		myWebView.setOnTouchListener(this);
		// The refresh frame is set up before the web view is added to its frame.
		initPtrFrame(view);
		myFrame.addView(myWebView);
	}


	/**
	 * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
	 */
	public static CartFragment newInstance() {
		Bundle args = new Bundle();
		CartFragment fragment = new CartFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * With isJsShare false, the page's share config and bitmap are cleared and the static
	 * callbacks of the three share activities are detached, so no result reaches page JavaScript.
	 * With true, the callbacks set by showShareMenu stay. The dialog uses the page's share list
	 * when it has at least one entry, otherwise its default targets.
	 */
	final void showAllShareMenu(boolean isJsShare){
		this.isJsShare =isJsShare;
		if(!isJsShare){
			pageConfigJs = null;
			shareBitmapJs = null;
			WBShareActivity.webViewCallback = null;
			WXEntryActivity.webViewCallback = null;
			QQShareActivity.webViewCallback = null;
		}
		if( pageConfig != null && pageConfig.getShareList() !=null && pageConfig.getShareList().size()>0){
			  shareDialog = new ShareDialog(getActivity(),getActivity(), myWebView, pageConfig.getShareList());	  
		}else{
			  shareDialog = new ShareDialog(getActivity(),getActivity(), myWebView);  
		}

		// Indexes 0 and 1 register the same listener for both WeChat entries and both QQ entries.
		shareDialog.setWechatListener(myWechatOnclickListener,0);
		shareDialog.setWechatListener(myWechatOnclickListener,1);
		shareDialog.setQqListener(myQQOnclickListener, 0);
		shareDialog.setQqListener(myQQOnclickListener, 1);
		shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
		shareDialog.show();
	}
	
	
	private boolean showMenu(String url) {
		return showOneMenu(url);	
	}
	/**
	 * Maps the numeric target from snshareTo: 0 WeChat friend, 1 WeChat timeline, 2 QQ friend, 3
	 * Qzone, 4 Weibo; other numbers do nothing. QQ friend uses description index 0, while Qzone
	 * uses index 2.
	 */
	private void showOneMenu(int way){
		switch (way) {
		case 0:
			shareToWechat(0,getSharePageTitle(),getSharePageDesc(0));
			break;
		case 1:
			shareToWechat(1,getSharePageTitle(),getSharePageDesc(0));
			break;
		case 2:
			shareToQQFriend(getSharePageTitle(),getSharePageDesc(0),getShareTargetUrl(),getShareImageUrl(),"示例商城");
			break;
		case 3:
			shareToQzone(getSharePageTitle(),getSharePageDesc(2),getShareTargetUrl(),getShareImageUrl());
			break;
		case 4:
			shareToWeibo();
			break;
		default:
			break;
		}	
	}
	
	/**
	 * Checks the socialShareTo parameter by substring in a fixed order, and the first match wins.
	 * Example: socialShareTo=timeline skips the weixinfriend test and shares to the WeChat
	 * timeline. Returns false when the parameter is missing, empty or matches nothing.
	 */
	private boolean showOneMenu(String url){
		String way =Uri.parse(url).getQueryParameter("socialShareTo");
		if (!StringUtils.isEmpty(way)) {
			if (way.contains("weixinfriend")) {
				shareToWechat(0,getSharePageTitle(),getSharePageDesc(0));
				return true;
			}
			if (way.contains("timeline")) {
				shareToWechat(1,getSharePageTitle(),getSharePageDesc(0));
				return true;
			}
			
			if (way.contains("qq")) {
				shareToQQFriend(getSharePageTitle(),getSharePageDesc(0),getShareTargetUrl(),getShareImageUrl(),"示例商城");
				return true;
			}
			
			if (way.contains("qzone")) {
				shareToQzone(getSharePageTitle(),getSharePageDesc(2),getShareTargetUrl(),getShareImageUrl());
				return true;
			}
			
			if (way.contains("weibo")) {
				shareToWeibo();
				return true;
			}
			
		}
		return false;
	}
	
	
	@Override
	public void callback(String key) {
		// Builds a javascript: URL that calls the stored function name with the key as a
		// single-quoted string. Example: callback onShare and key 1 give javascript:onShare('1').
		// Nothing runs when no name is stored or the web view is null.
		if (!StringUtils.isEmpty(callback)
				&& myWebView != null) {
			String BackPageComFunName = "javascript:" + callback
					+ "('" + key + "')";
			myWebView.loadUrl(BackPageComFunName);

		}
	}
	
	@Override
	public void callbackPageShare(String pageTitle,boolean callback) {
		WebViewUtils
		.callJsCallback(myWebView, pageConfig, pageTitle, callback);
	}
	/**
	 * The progress bar is shown before loading, and a null URL falls back to the cart address.
	 * When the URL contains ?dyr=, its dyr query value is stored as a preference before loading.
	 */
	public void changeContent(String url) {														
		my_progressbar.setVisibility(View.VISIBLE);
		if (url != null) {

			if (url.contains("?dyr=")) {
				Uri uri = Uri.parse(url);
				String userMobile = uri.getQueryParameter("dyr");
				Hgj.getInstance().putPreference(
						"rj329jd988h834hf43", userMobile);
			}
			myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
		} else {
			myWebView.loadUrl(AddressManager.resolveUrl("CART"),
					WebViewUtils.getDefaultHeaders());
		}
	}
	
	/**
	 * 0 hides the nav bar and footer line, 1 shows them, and any other value leaves them
	 * unchanged.
	 */
	public void checkTitleHeader(int hide) {
		switch (hide) {
		case 0:
			nav_holder.setVisibility(View.GONE);
			view_foot_line.setVisibility(View.GONE);
			break;
		case 1:
			nav_holder.setVisibility(View.VISIBLE);
			view_foot_line.setVisibility(View.VISIBLE);
			break;
		}
	}
	/**
	 * Acts only on events for position 3, and the NavLink's hide flags set the visibility of the
	 * title bar and header holder. It receives events only between onStart and onStop.
	 */
	@Subscribe
	public void checkTopAndHeader(LinkPosition linkPosition) {
		// Position 3 is the cart tab
		if(linkPosition.position == 3){
			NavLink link = linkPosition.link;
			if(link.isHideTop()){
				checkTitleHeader(0);
			}else{
				checkTitleHeader(1);
			}
			
			if(link.isHideTopHolder()){
				header_holder.setVisibility(View.GONE);
			}else{
				header_holder.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Runs after onCreateView because it uses the inflated view; pageWebViewCallback is set only
	 * after the first load has started.
	 */
	@Override
	protected void initLazyView(Bundle savedInstanceState) {
		initWebView(view);
		String defaultUrl = AddressManager.resolveUrl("CART");
		myWebView.loadUrl(defaultUrl,WebViewUtils.getDefaultHeaders());
		pageWebViewCallback = this;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful login posts index 4 and any other result posts 0; a return from detail
		// posts 22 whatever its result code.
		if (requestCode == REQUEST_LOGIN) {
			if (resultCode == Activity.RESULT_OK) {
				EventBus.getDefault().post(new IndexedText(4));
			} else {
				EventBus.getDefault().post(new IndexedText(0));
			}
		}
		if (requestCode == REQUEST_DETAIL) {
			EventBus.getDefault().post(new IndexedText(22));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.v(TAG, "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the host is NewMainActivity; with any other host the cast throws
		// ClassCastException.
		activity = (NewMainActivity) getActivity();
		this.TAG = getClass().getSimpleName();
		mGestureDetector = new GestureDetector(getActivity(), new CartGestureListener(this));
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.m_fragment_cart_main, container, false);
		initHeader(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the share callback first, then removes child views, pauses and destroys the web
		// view if lazy init created it.
		ShareCallback.release(this);
		if (myWebView != null) {
			myWebView.removeAllViews();
			myWebView.onPause();
			myWebView.destroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pause failures are reported to analytics instead of being thrown, so onPause always goes
		// on to end page tracking and clear prevUrl.
		try {
			WebViewUtils.pauseWebView(myWebView);
		} catch (Exception e) {
			com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG + " onPause pauseTimers");
		}
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);

		prevUrl = "";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume and cookie sync are skipped while lazy init has not created the web view yet.
		if (myWebView != null) {
			try {
				WebViewUtils.resumeWebView(myWebView);
			} catch (Exception e) {
				com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(),  TAG + " onResume resumeTimers");
			}
			WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		}
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);

	}

	@Override
	public void onShake() {
		super.onShake();
		
		// Posting to the handler defers the shake response to the handler's message processing.
		changeContentHandler.sendEmptyMessage(222);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onStart() {
		super.onStart();
		// Registration is paired with unregister in onStop, so the subscribers run only while the
		// fragment is started.
		EventBus.getDefault().register(this);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The gesture detector sees every touch, but returning false leaves the event to the web
		// view for scrolling and clicks.
		mGestureDetector.onTouchEvent(event);

		return false;
	}

	
	public void reloadView() {
		// Reloads whatever page is current, unlike viewRefresh, which always goes back to the cart
		// address.
		myWebView.reload();
	}
	
	@Subscribe
	public void viewRefresh(TextBox listener) {
		if (myWebView != null) {
			myWebView.loadUrl(AddressManager.resolveUrl("CART") , WebViewUtils.getDefaultHeaders());
		}
	}
	

	@Override
	public void showShareMenu(String url, String callback) {
		if(!StringUtils.isEmpty(url)){			
			initShowShareMenu(url);
		}
		this.callback = callback;
		WBShareActivity.webViewCallback = this;
		WXEntryActivity.webViewCallback = this;
		QQShareActivity.webViewCallback = this;
		showAllShareMenu(true);
	}

	@Override
	public void snshareTo(String way, String callback) {
		// way must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
		// Unlike showShareMenu, this opens a single target directly without a dialog.
		this.callback = callback;
		WBShareActivity.webViewCallback = this;
		WXEntryActivity.webViewCallback = this;
		QQShareActivity.webViewCallback = this;
		showOneMenu(Integer.valueOf(way));
	}


	

}
