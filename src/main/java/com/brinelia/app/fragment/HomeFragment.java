/*
 * Shows the home page in a CustomWebView inside a pull-to-refresh frame, under a native header bar
 * whose background alpha follows the static ddys value. onCreateView binds the header, builds and
 * configures the web view, loads either the "reloadUrl" argument or the HOME address with
 * forceHgj=1, then applies the saved alpha. URLs that carry share commands go through
 * checkShareMenu to a ShareDialog or a single-platform share. Share results return to the page
 * through a javascript: URL with an escaped argument. EventBus events, received only between
 * onStart and onStop, reload the page, toggle header parts and restore the alpha.
 */
package com.brinelia.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.MessageCenterActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.app.bean.NavLink;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.h.filter.HomeUrlHandler;
import com.brinelia.h.model.GoHomeEvent;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.model.PageLink;
import com.brinelia.h.model.HomeRefreshEvent;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FileChooserChromeClient;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.app.weight.ShareMenuListener;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("SetJavaScriptEnabled")
public class HomeFragment extends BaseLazyMainFragment implements
		View.OnTouchListener, ShareCallback, ShareMenuListener {

	View view;
	/**
	 * Static, so it is shared by every instance; onPause resets it to "" each time the fragment
	 * leaves the screen.
	 */
	static String prevUrl = "";
	/**
	 * Alpha from 0 to 255 for the nav bar background, kept static so it survives fragment
	 * recreation; 255 or more counts as fully opaque in onResume and checkAlphaWhenGoHome.
	 */
	public static int ddys = 0;
	private GestureDetector mGestureDetector;

	public HomeFragment() {
		// references the hotfix marker class so this class is not pre-verified
		Class<Hack> hackClass = Hack.class;
	}

	PtrClassicFrameLayout mPtrFrame;
	CustomWebView myWebView;
	LinearLayout noNetworkLayout, nav_holder, header_holder;
	ProgressBar my_progressbar;
	TextView noNetworkTitle;
	Button noNetworkRetry;
	boolean isPullToRefresh = false;
	private String loadUrl = "";
	ImageView goTop;
	private TextView nav_message, nav_scan;
	private EditText nav_search;
	public final static int REQUEST_LOGIN = 114;
	public final static int REQUEST_DETAIL = 115;
	public final static int REQUEST_MESSAGE_CENTER = 117;

	NewMainActivity activity;

	/**
	 * The empty Bundle means onCreateView finds non-null arguments without "reloadUrl" and so
	 * loads the default home address.
	 */
	public static HomeFragment newInstance() {
		Bundle args = new Bundle();
		HomeFragment fragment = new HomeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the host is any other activity; onResume relies on
		// this field to query the selected tab.
		this.activity = (NewMainActivity) getActivity();
		this.TAG = getClass().getSimpleName();
		setHasOptionsMenu(true);
		// The detector only observes the web view's touches, which onTouch feeds to it.
		mGestureDetector = new GestureDetector(getActivity(),
				new HomeGestureListener(this));


	}

	/**
	 * Releases the share callback, then empties, pauses and destroys the web view; destroy comes
	 * last because a destroyed WebView must not be called again.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		ShareCallback.release(this);
		if (this.myWebView != null) {
			this.myWebView.removeAllViews();
			this.myWebView.onPause();
			this.myWebView.destroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Any exception here, including a NullPointerException when the web view was never
		// created, is reported to analytics instead of crashing the pause.
		try {
			myWebView.onPause();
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
		if (this.myWebView != null) {
			try {
				myWebView.onResume();
				WebViewUtils.resumeWebView(myWebView);
			} catch (Exception e) {
				com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG + " onResume resumeTimers");
			}
			WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		}
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);

		// The header is adjusted only when NewMainActivity is on top with tab 0 selected; for
		// example ddys=128 gives alpha 128 and hides header_holder, while ddys=255 leaves
		// header_holder as it was.
		Class<?> ia = ActivityStack.getInstance().getTopActivity().getClass();
		if (ia == NewMainActivity.class) {
			if(activity.getTabSelected(0)){
				nav_holder.getBackground().setAlpha(ddys);
				if (ddys >= 255) {
					setHomeHeaderBackground(1);
				} else {
					setHomeHeaderBackground(2);
					header_holder.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onShake() {
		super.onShake();
		// Shake handling is posted to changeContentHandler as message 222 rather than done inline.
		changeContentHandler.sendEmptyMessage(222);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregister in onStop; EventBus throws if the same subscriber registers
		// twice, so the pair must stay balanced.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		mGestureDetector.onTouchEvent(motionevent);
		// Returning false leaves scrolling and clicks to the WebView, since the gesture detector
		// only watches.
		return false;
	}

	/**
	 * Sets the nav bar alpha from ddys; callers pass 1 when ddys has reached 255 and 2 otherwise.
	 */
	public void setHomeHeaderBackground(int status) {

		nav_holder.getBackground().setAlpha(ddys);

	}

	@SuppressLint("NewApi")
	final void initWebView(View view) {
		// On first creation the current myWebView is still null when it is passed in.
		myWebView = new CustomWebView(getActivity(), myWebView);

		myWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));


		myWebView.setVerticalScrollBarEnabled(false);

		// The container is fetched early, but the web view is added to it only at the end, after
		// every client and listener is set.
		FrameLayout viewContainer = (FrameLayout) view
				.findViewById(R.id.my_web_container);


		myWebView.setOnScrollChangedCallback(new HomeScrollListener(this));

		my_progressbar = (ProgressBar) view.findViewById(R.id.my_progressbar);
		goTop = (ImageView) view.findViewById(R.id.go_top);
		noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_network);
		noNetworkTitle = (TextView) view
				.findViewById(R.id.no_network_title);

		noNetworkLayout.setOnClickListener(new HomeEmptyClickListener(this));

		noNetworkRetry= (Button) view.findViewById(R.id.no_network_retry);

		WebViewUtils.configureWebView(myWebView);
		HomeUrlHandler clientUrlHandler = new HomeUrlHandler(getActivity(), this);
		// Page scripts reach PageConfigJsInterface through the global name "stub".
		myWebView.addJavascriptInterface(new PageConfigJsInterface(this), "stub");
		WebViewBridgeClient client = new HomeWebViewClient(this, clientUrlHandler, myWebView);
		client.setShareHandler(this);
		myWebView.setWebViewClient(client);

		// myWebChromeClient is a field initializer, so it is already built before this method runs
		// even though it is declared further down.
		myWebChromeClient.setListener(this);




		myWebView.setWebChromeClient(myWebChromeClient);




		WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		myWebView.setOnTouchListener(this);
		initPtrFrame(view);
		if (this.myWebView != null) {
		}

		viewContainer.addView(myWebView);
	}

	final void initGoTop() {
		goTop.setVisibility(View.VISIBLE);
		goTop.setOnClickListener(new HomeGoTopClickListener(this));
	}



	FileChooserChromeClient myWebChromeClient = new HomeChromeClient(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A login result posts IndexedText(4) on success and IndexedText(0) otherwise. A detail
		// result posts IndexedText(22) whatever the result code. The message center opens only on
		// RESULT_OK.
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
		if (requestCode == REQUEST_MESSAGE_CENTER) {
			if (resultCode == Activity.RESULT_OK) {
				Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
				((BaseActivity) getActivity()).startActivitys(intent);
			}
		}

	}

	private void initHeader(View v) {
		nav_holder = (LinearLayout) v.findViewById(R.id.nav_holder);
		nav_scan = (TextView) v.findViewById(R.id.nav_scan);
		// The message button is bound to the nav_help view.
		nav_message = (TextView) v.findViewById(R.id.nav_help);
		nav_search = (EditText) v.findViewById(R.id.nav_search);
		nav_search.setOnClickListener(new HomeSearchClickListener(this));
		nav_scan.setOnClickListener(new HomeScanClickListener(this));
		nav_message.setOnClickListener(new HomeMessageClickListener(this));
		header_holder = (LinearLayout) v.findViewById(R.id.header_holder);
	}

	/**
	 * 0 hides the nav bar, 1 shows it, and any other value changes nothing.
	 */
	public void checkTitleHeader(int p) {
		switch (p) {
			case 0:
				nav_holder.setVisibility(View.GONE);
				break;
			case 1:
				nav_holder.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_home, container, false);
		initHeader(view);
		initWebView(view);



		String leadUrl = AddressManager.resolveUrl("HOME")+"?forceHgj=1";

		Bundle bundle = getArguments();
		// A non-empty "reloadUrl" argument wins. Otherwise, with or without arguments, the HOME
		// address plus forceHgj=1 is loaded.
		if (bundle != null) {
			if(!StringUtils.isEmpty(bundle.getString("reloadUrl"))){
				myWebView.loadUrl(bundle.getString("reloadUrl"),WebViewUtils.getDefaultHeaders());
			}else{
				myWebView.loadUrl(leadUrl, WebViewUtils.getDefaultHeaders());
			}
		}else {
			myWebView.loadUrl(leadUrl, WebViewUtils.getDefaultHeaders());
		}

		pageWebViewCallback=this;
		// This must run after initHeader because it uses nav_holder; it ignores the event
		// argument, so null is accepted.
		checkAlphaWhenGoHome(null);
		return view;
	}

	/**
	 * Returns false when the URL was handled as a share. "showShareMenu" stops loading and opens
	 * the full menu. "socialShareTo" stops loading, and returns false only if a platform matched.
	 * For example ...?socialShareTo=timeline shares to the WeChat timeline and returns false,
	 * while an unknown value returns true even though loading was already stopped.
	 */
	final Boolean checkShareMenu(String url) {
		Boolean result;
		if (url.contains("showShareMenu")) {
			Looper.getMainLooper();
			myWebView.stopLoading();
			showAllShareMenu(false);
			result = false;
		} else {
			if (url.contains("socialShareTo")) {
				Looper.getMainLooper();
				myWebView.stopLoading();
				if (showMenu(url)) {
					return false;
				}
			}
			result = true;
		}
		return result;
	}

	final void showAllShareMenu(boolean isJsShare) {
		this.isJsShare = isJsShare;
		// A native menu clears the page's share config and the static share callbacks, so results
		// from this share are not delivered to an earlier page callback.
		if (!isJsShare) {
			pageConfigJs = null;
			shareBitmapJs = null;
			WBShareActivity.webViewCallback = null;
			WXEntryActivity.webViewCallback = null;
			QQShareActivity.webViewCallback = null;
		}
		// Uses the page's own share list only when it has at least one entry; otherwise the dialog
		// falls back to its default list.
		if (pageConfig != null && pageConfig.getShareList() != null && pageConfig.getShareList().size() > 0) {
			shareDialog = new ShareDialog(getActivity(), getActivity(), myWebView, pageConfig.getShareList());
		} else {
			shareDialog = new ShareDialog(getActivity(), getActivity(), myWebView);
		}
		// Slots 0 and 1 match the friend and timeline targets that showOneMenu passes to
		// shareToWechat.
		shareDialog.setWechatListener(myWechatOnclickListener, 0);
		shareDialog.setWechatListener(myWechatOnclickListener, 1);
		shareDialog.setQqListener(myQQOnclickListener, 0);
		shareDialog.setQqListener(myQQOnclickListener, 1);
		shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
		shareDialog.show();
	}



	public void changeContent(String cmd) {
		if (cmd != null) {
			// Only matches when dyr is the first query parameter; its value is stored as a
			// preference under a fixed key.
			if (cmd.contains("?dyr=")) {
				Uri uri = Uri.parse(cmd);
				String dyr = uri.getQueryParameter("dyr");
				Hgj.getInstance().putPreference("rj329jd988h834hf43", dyr);
			}
			this.my_progressbar.setVisibility(View.VISIBLE);
			// Adds forceHgj once: "a/b" becomes "a/b?forceHgj=1" and "a/b?x=1" becomes
			// "a/b?x=1&forceHgj=1", while a URL that already contains it is left alone.
			if(!cmd.contains("forceHgj")){
				if(cmd.contains("?"))
					cmd+="&forceHgj=1";
				else
					cmd+="?forceHgj=1";
			}
			this.myWebView.loadUrl(cmd, WebViewUtils.getDefaultHeaders());
		} else {
			this.my_progressbar.setVisibility(View.VISIBLE);
			this.myWebView.loadUrl(AddressManager.resolveUrl("HOME")+"?forceHgj=1", WebViewUtils.getDefaultHeaders());
		}
	}

	public Handler changeContentHandler = new HomeMessageHandler(this);

	/**
	 * Resistance 1.7 slows the pull, and refresh triggers at 1.2 times the header height. Refresh
	 * fires on release rather than at the threshold, and the header stays visible while
	 * refreshing.
	 */
	private void initPtrFrame(View v) {
		mPtrFrame = (PtrClassicFrameLayout) v.findViewById(R.id.store_house_ptr_frame);
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new HomeRefreshListener(this));
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.setPullToRefresh(false);
		mPtrFrame.setKeepHeaderWhenRefresh(true);
	}


	/**
	 * Positions 0 to 4 map to WeChat friend, WeChat timeline, QQ, Qzone and Weibo; any other
	 * position does nothing.
	 */
	private void showOneMenu(int position) {
		switch (position) {
			case 0:
				shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
				break;
			case 1:
				shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
				break;
			case 2:
				shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), getShareImageUrl(), "示例商城");
				break;
			case 3:
				shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), getShareImageUrl());
				break;
			case 4:
				shareToWeibo();
				break;
			default:
				break;
		}
	}

	/**
	 * Checks run in order with contains, so "qqfriend" matches "qq". The result is true only when
	 * some platform matched, and checkShareMenu turns that into false to stop navigation.
	 */
	private boolean showOneMenu(String link) {
		boolean needForwardFlag = false;
		Uri uri = Uri.parse(link);
		String socialShareTo = uri.getQueryParameter("socialShareTo");
		if (!StringUtils.isEmpty(socialShareTo)) {
			if (socialShareTo.contains("weixinfriend")) {
				shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
				needForwardFlag = true;
			} else if (socialShareTo.contains("timeline")) {
				shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
				needForwardFlag = true;
			} else if (socialShareTo.contains("qq")) {
				shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), getShareImageUrl(), "示例商城");
				needForwardFlag = true;
			} else if (socialShareTo.contains("qzone")) {
				shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), getShareImageUrl());
				needForwardFlag = true;
			} else if (socialShareTo.contains("weibo")) {
				shareToWeibo();
				needForwardFlag = true;
			}
		}
		return needForwardFlag;
	}

	private boolean showMenu(String url) {
		return showOneMenu(url);
	}

	@Override
	public void callback(String s) {
		// Does nothing without a callback name or web view. For example, callback "cb" with s =
		// it's "ok" loads javascript:cb('it\'s \"ok\"'), and a null s is sent as the text "null".
		if (!StringUtils.isEmpty(callback) && myWebView != null) {
			// 制作回调信
			String backData = "javascript:" + callback + "('" + escapeJsString(String.valueOf(s)) + "')";
			myWebView.loadUrl(backData);
		}
	}

	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\':
					sb.append("\\\\");
					break;
				case '\'':
					sb.append("\\'");
					break;
				case '"':
					sb.append("\\\"");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\r':
					sb.append("\\r");
					break;
				case '\t':
					sb.append("\\t");
					break;
				default:
					if (c < 0x20 || c == '\u2028' || c == '\u2029' || c == '<' || c == '>' || c == '%') {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
					break;
			}
		}
		return sb.toString();
	}

	@Override
	public void callbackPageShare(String platform, boolean isSuccess) {
		WebViewUtils.callJsCallback(myWebView, pageConfig, platform, isSuccess);
	}

	@Override
	public void showShareMenu(String s, String callback) {
		if (!StringUtils.isEmpty(s)) {
			initShowShareMenu(s);
		}
		this.callback = callback;
		// The share activities report results back to this fragment through these static fields
		// until showAllShareMenu(false) clears them.
		WBShareActivity.webViewCallback = this;
		WXEntryActivity.webViewCallback = this;
		QQShareActivity.webViewCallback = this;
		showAllShareMenu(true);
	}

	@Override
	public void snshareTo(String s, String callback) {
		this.callback = callback;
		WBShareActivity.webViewCallback = this;
		WXEntryActivity.webViewCallback = this;
		QQShareActivity.webViewCallback = this;
		// s must be a decimal integer; anything else throws NumberFormatException from
		// Integer.valueOf.
		showOneMenu(Integer.valueOf(s).intValue());
	}

	@Subscribe
	public void viewRefresh(HomeRefreshEvent e) {
		if (myWebView != null) {
			// Reloads the bare HOME address, without the forceHgj parameter that the other load
			// paths add.
			myWebView.loadUrl(AddressManager.resolveUrl("HOME"), WebViewUtils.getDefaultHeaders());
		}
	}

	/**
	 * 更新首页标题栏
	 */
	@Subscribe
	public void checkTopAndHeader(final PageLink link) {
		// Only links for position 0 change the home header; hideTop controls the nav bar and
		// hideTopHolder controls header_holder.
		if (link.position == 0) {
			final NavLink navLink = link.link;
			if (navLink.isHideTop()) {
				checkTitleHeader(0);
			} else {
				checkTitleHeader(1);
			}
			if (navLink.isHideTopHolder()) {
				header_holder.setVisibility(View.GONE);
			} else {
				header_holder.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 恢复首页背景透明度
	 */
	@Subscribe
	public void checkAlphaWhenGoHome(GoHomeEvent d) {
		// Makes the nav bar visible only when ddys has reached 255; below that only the alpha
		// changes and visibility stays as it was.
		nav_holder.getBackground().setAlpha(ddys);
		if (ddys >= 255) {
			setHomeHeaderBackground(1);
			nav_holder.setVisibility(View.VISIBLE);
		} else {
			setHomeHeaderBackground(2);
		}
	}

	@Override
	protected void initLazyView(final Bundle savedInstanceState) {

	}

}
