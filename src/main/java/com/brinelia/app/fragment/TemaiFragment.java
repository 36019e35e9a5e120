/*
 * Hosts the Temai tab: a CustomWebView built lazily inside a pull-to-refresh frame, with a header
 * bar, progress bar, no-network layout and go-top button. initLazyView builds the web view and
 * loads the Temai address, and the attached web view client, chrome client, long-click, touch and
 * refresh listeners all call back into this fragment's package-visible fields. Share requests
 * arrive either as URLs caught by checkShareMenu or as showShareMenu and snshareTo calls, which
 * register this fragment as the share activities' static callback. EventBus delivers header and
 * reload events between onStart and onStop.
 */
package com.brinelia.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import org.greenrobot.eventbus.Subscribe;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.app.bean.NavLink;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.h.filter.TemaiUrlHandler;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.model.LabelBox;
import com.brinelia.app.model.TabLink;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FileChooserChromeClient;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.app.weight.ShareMenuListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.wxapi.WXEntryActivity;

@SuppressLint("SetJavaScriptEnabled")
public class TemaiFragment extends BaseLazyMainFragment  implements View.OnTouchListener, ShareCallback, ShareMenuListener {

	/**
	 * Request codes checked in onActivityResult. A login result posts IndexedText 4 on RESULT_OK
	 * and 0 otherwise; a detail result always posts 22.
	 */
	public static final int REQUEST_LOGIN = 114;
	public static final int REQUEST_DETAIL = 115;
	/**
	 * Static, so one value is shared by every TemaiFragment; onPause resets it to empty.
	 */
	static String prevUrl = "";
	CustomWebView myWebView;
	ProgressBar my_progressbar;
	LinearLayout noNetworkLayout;
	Button noNetworkRetry;
	TextView noNetworkTitle;
	View view;
	boolean isPullToReflush = false;
	PtrClassicFrameLayout mPtrFrame;
	private GestureDetector mGestureDetector;
	/**
	 * Set in onCreate by casting the host activity, so the fragment must be hosted by a
	 * NewMainActivity.
	 */
	NewMainActivity activity;
	ImageView gotop;
	private ImageView nav_setting,nav_share,nav_cart;
	private TextView right_edit;
	private LinearLayout header_holder,nav_holder;
	private TextView nav_title;
	private TextView view_foot_line;
	
	
	/**
	 * Message 222 comes from onShake and, while this tab is selected, calls the page's shaked()
	 * with this fragment's TAG. A no-argument Handler is bound to the looper of the thread that
	 * builds the fragment.
	 */
	public Handler changeContentHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 222 && activity != null && activity.getTabSelected(1)) {
				myWebView.loadUrl("javascript:shaked('" + TAG + "')");
			}
		}
	};
	
	/**
	 * 检查分享菜单
	 */
	final Boolean checkShareMenu(String url) {
		// Returns true when the URL is not a share command, and false when it opened the full menu
		// or a recognised single share. A socialShareTo URL naming no known target still returns
		// true. Both commands stop the current load.
		Boolean flag = true;
		if (url.contains("showShareMenu")) {
			Looper.getMainLooper();
			myWebView.stopLoading();
			// false marks a menu opened from a URL rather than from page JavaScript, which clears
			// the JavaScript share state.
			showAllShareMenu(false);
			flag = false;
		} else if (url.contains("socialShareTo")) {
			Looper.getMainLooper();
			myWebView.stopLoading();
			if (this.showMenu(url)) {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Each call shows the button and installs a fresh click listener.
	 */
	final void initGoTop() {
		gotop.setVisibility(View.VISIBLE);
		gotop.setOnClickListener(new TemaiGoTopClickListener(this));
	}

	private void initHeader(View view) {
		nav_setting = (ImageView) view.findViewById(R.id.nav_setting);
		nav_title = (TextView) view.findViewById(R.id.nav_title);
		nav_share = (ImageView) view.findViewById(R.id.nav_share);
		nav_cart = (ImageView) view.findViewById(R.id.nav_cart);
		right_edit = (TextView) view.findViewById(R.id.right_edit);
		header_holder = (LinearLayout) view.findViewById(R.id.header_holder);
		nav_holder = (LinearLayout) view.findViewById(R.id.nav_holder);
		
		// INVISIBLE keeps the settings icon's space in the header, unlike the GONE used for the
		// cart and edit views.
		nav_setting.setVisibility(View.INVISIBLE);
		nav_title.setText(getResources().getText(R.string.temai_title));
		nav_share.setVisibility(View.VISIBLE);
		nav_cart.setVisibility(View.GONE);
		right_edit.setVisibility(View.GONE);
		nav_share.setOnClickListener(new TemaiShareClickListener(this));
		view_foot_line = (TextView) view.findViewById(R.id.view_foot_line);
	}

	private void initPtrFrame(View view) {
		mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new TemaiRefreshListener(this));
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.setPullToRefresh(false);
		mPtrFrame.setKeepHeaderWhenRefresh(true);
	}

	@SuppressLint("NewApi")
	private void initWebView(View view) {
		this.myWebView = new CustomWebView(getActivity(), myWebView);
		myWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		myWebView.setVerticalScrollBarEnabled(false); // 隐藏右侧滑动箭头

		FrameLayout layout_webview = (FrameLayout) view.findViewById(R.id.layout_webview);
		my_progressbar = (ProgressBar) view.findViewById(R.id.my_progressbar);
		gotop = (ImageView) view.findViewById(R.id.gotop);
		noNetworkLayout = (LinearLayout) view.findViewById(R.id.noNetworkLayout);
		noNetworkTitle = (TextView) view.findViewById(R.id.noNetworkTitle);
		noNetworkLayout.setOnClickListener(new TemaiEmptyClickListener(this));

		noNetworkRetry = (Button) view.findViewById(R.id.noNetworkRetry);
		WebViewUtils.configureWebView(myWebView);
		
		TemaiUrlHandler pageHandler = new TemaiUrlHandler(getActivity(), this);
		
		// Exposes PageConfigJsInterface to page JavaScript as window.stub.
		myWebView.addJavascriptInterface(new PageConfigJsInterface(this), "stub");
		
		WebViewBridgeClient client = new TemaiWebViewClient(this, pageHandler, myWebView);
		// This fragment, as ShareMenuListener, is handed to both the web view client and the
		// chrome client.
		client.setShareHandler(this);
		myWebView.setWebViewClient(client);
		FileChooserChromeClient chromeClient = new ProgressChromeClient(this);
		chromeClient.setListener(this);
		myWebView.setWebChromeClient(chromeClient);
		WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		myWebView.setOnLongClickListener(new TemaiLongClickListener(this));
		// Touches go to onTouch, which feeds the gesture detector but never consumes them.
		myWebView.setOnTouchListener(this);

		this.initPtrFrame(view);
		layout_webview.addView(myWebView);
	}

	public static TemaiFragment newInstance() {
		Bundle args = new Bundle();
		TemaiFragment tabFragment = new TemaiFragment();
		tabFragment.setArguments(args);
		return tabFragment;
	}

	/**
	 * 显示全部的分享菜单
	 */
	final void showAllShareMenu(boolean buildDialog) {
		// true means page JavaScript opened the menu. false also drops the JavaScript page config,
		// the share bitmap and all three static share callbacks, so no share activity reports back
		// here.
		this.isJsShare = buildDialog;
		if (!buildDialog) {
			this.pageConfigJs = null;
			this.shareBitmapJs = null;
			WBShareActivity.webViewCallback = null;
			WXEntryActivity.webViewCallback = null;
			QQShareActivity.webViewCallback = null;
		}
		// The dialog uses the page's own share list only when the page config holds at least one
		// entry; otherwise the dialog's default targets are used.
		if (pageConfig != null && pageConfig.getShareList() != null && pageConfig.getShareList().size() > 0) {
			shareDialog = new ShareDialog(getActivity(), getActivity(), myWebView, pageConfig.getShareList());
		} else {
			shareDialog = new ShareDialog(getActivity(), getActivity(), myWebView);
		}

		// WeChat and QQ each get the same listener for indexes 0 and 1; Weibo takes a single
		// listener.
		shareDialog.setWechatListener(myWechatOnclickListener, 0);
		shareDialog.setWechatListener(myWechatOnclickListener, 1);
		shareDialog.setQqListener(myQQOnclickListener, 0);
		shareDialog.setQqListener(myQQOnclickListener, 1);
		shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
		shareDialog.show();
	}

	private boolean showMenu(String url) {
		// Overload resolution picks showOneMenu(String), not showOneMenu(int).
		return showOneMenu(url);
	}

	/**
	 * 显示单个的分享菜单
	 */
	private void showOneMenu(int index) {
		// Mapping: 0 is WeChat friend, 1 WeChat timeline, 2 QQ friend, 3 Qzone and 4 Weibo; any
		// other index does nothing. Qzone takes description index 2, the others 0.
		switch (index) {
		case 0:
			shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
			break;
		case 1:
			shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
			break;
		case 2:
			shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), this.getShareImageUrl(), "示例商城");
			break;
		case 3:
			shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), this.getShareImageUrl());
			break;
		case 4:
			shareToWeibo();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads socialShareTo from the URL query; for example ?socialShareTo=timeline shares to the
	 * WeChat timeline. Targets are tested by substring in the order below and the first hit wins.
	 * An absent or unknown value returns false.
	 */
	private boolean showOneMenu(String url) {
		String menu = "";
		boolean flag = false;
		Uri uri = Uri.parse(url);
		menu = uri.getQueryParameter("socialShareTo");
		if (!StringUtils.isEmpty(menu)) {
			if (menu.contains("weixinfriend")) {
				shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
				flag = true;
			} else if (menu.contains("timeline")) {
				shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
				flag = true;
			} else if (menu.contains("qq")) {
				shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), this
						.getShareImageUrl(), "示例商城");
				flag = true;
			} else if (menu.contains("qzone")) {
				shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), this.getShareImageUrl());
				flag = true;
			} else if (menu.contains("weibo")) {
				shareToWeibo();
				flag = true;
			}
		}

		return flag;
	}

	@Override
	public void callback(String code) {
		// Runs the page's stored JavaScript callback with the result code; for example, callback
		// onShare with code 0 loads javascript:onShare('0'). Nothing happens without a stored name
		// or before the web view exists.
		if (!StringUtils.isEmpty(callback) && myWebView != null) {
			String s = "javascript:" + callback + "('" + code + "')";
			myWebView.loadUrl(s);
		}
	}

	@Override public void callbackPageShare(String code,boolean IsWeixin)
	{
			// Page-config shares report through WebViewUtils instead of the stored callback name.
			WebViewUtils.callJsCallback(myWebView, this.pageConfig, code, IsWeixin);
	}

	public void changeContent(String url) {
	    // A null URL loads the Temai address. A URL containing ?dyr=, meaning dyr is the first
	    // query parameter, has that value saved under a fixed preference key before loading; a
	    // later &dyr= is not matched.
	    my_progressbar.setVisibility(View.VISIBLE);
		if (url != null) {
			if(url.contains("?dyr=")) {
				Uri uri = Uri.parse(url);
				String dyr = uri.getQueryParameter("dyr");
				Hgj.getInstance().putPreference("rj329jd988h834hf43", dyr);
			}
			myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
		} else {
			myWebView.loadUrl(AddressManager.resolveUrl("TEMAI"), WebViewUtils.getDefaultHeaders());
		}
	}

	public void checkTitleHeader(int position) {
		// Position 0 hides the nav bar and its bottom line, and 1 shows both; other values change
		// nothing.
		switch (position) {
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
	
	@Subscribe
	public void checkTopAndHeader(TabLink tabLink){
		// Only events for tab position 1 apply. hideTop sets the nav bar state and hideTopHolder
		// sets the whole header holder, independently of each other.
		if(tabLink.position==1){
			NavLink navLink = tabLink.link;
			if (navLink.isHideTop()) {
					this.checkTitleHeader(0);
			} else {
					this.checkTitleHeader(1);
			}

			if(navLink.isHideTopHolder()){
				header_holder.setVisibility(View.GONE);
			}else{
				header_holder.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void initLazyView(Bundle savedInstanceState) {
		// initWebView uses the view stored by onCreateView, so this must run after it;
		// pageWebViewCallback is set once the first load has started.
		initWebView(view);
		String url = AddressManager.resolveUrl("TEMAI");
		myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
		pageWebViewCallback = this;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN) {
			if (resultCode == Activity.RESULT_OK) {
				org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedText(4));
			} else {
				org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedText(0));
			}
		}
		if (requestCode == REQUEST_DETAIL) {
			org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedText(22));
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
		// TAG set here is used by the shake handler, error reports and page tracking.
		activity = (NewMainActivity) getActivity();
		TAG = getClass().getSimpleName();
		// The gesture detector receives the touches that onTouch forwards.
		mGestureDetector = new GestureDetector(getActivity(), new GoTopGestureListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_tab_temai, container, false);
		initHeader(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The fragment is released as share callback first. The web view is emptied, paused and
		// destroyed only if initLazyView ever built it.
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
		// Errors while pausing are reported with TAG instead of propagating out of onPause.
		try {
		WebViewUtils.pauseWebView(myWebView);
		}catch(Exception e){
			com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG + " onPause pauseTimers");
		}
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		prevUrl = "";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Before initLazyView runs, the web view is null and only page tracking starts; otherwise
		// it is resumed and its cookies are synced again.
		if (myWebView != null) {
			try {
			WebViewUtils.resumeWebView(myWebView);
			}catch(Exception e){
				com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG + " onResume resumeTimers");
			}
			WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		}
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onShake() {
		super.onShake();
		// Message 222 is handled by changeContentHandler on its looper rather than directly here.
		changeContentHandler.sendEmptyMessage(222);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration lasts from onStart to onStop, so checkTopAndHeader and viewRefresh receive
		// events only while the fragment is started.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
			// The event is only observed; returning false lets the web view scroll and click
			// normally.
			mGestureDetector.onTouchEvent(event);
		return false;
	}

	@Override
	public void showShareMenu(String orgArg, String callback) {
		// An empty argument keeps the existing share setup. The callback name is always replaced,
		// and an empty name then makes callback() do nothing.
		if (!StringUtils.isEmpty(orgArg)) {
			this.initShowShareMenu(orgArg);
		}
		this.callback = callback;
		// All three share activities report results back to this fragment.
		WBShareActivity.webViewCallback = this;
		WXEntryActivity.webViewCallback = this;
		QQShareActivity.webViewCallback = this;
		this.showAllShareMenu(true);
	}

	@Override
	public void snshareTo(String sharTo, String callback) {
		this.callback = callback;
		WBShareActivity.webViewCallback = this;
		WXEntryActivity.webViewCallback = this;
		QQShareActivity.webViewCallback = this;
		// sharTo must be a decimal integer string, or Integer.valueOf throws
		// NumberFormatException. For example, "3" opens Qzone and "7" does nothing.
		this.showOneMenu(Integer.valueOf(sharTo).intValue());
	}

	@Subscribe
	public void viewRefresh(LabelBox labelbox) {
		// Ignored until the web view exists. An empty label reloads the Temai address; otherwise
		// the label is loaded as a URL.
		if (myWebView != null) {
			if (!StringUtils.isEmpty(labelbox.label)) {
				myWebView.loadUrl(labelbox.label, WebViewUtils.getDefaultHeaders());
			} else {
				myWebView.loadUrl(AddressManager.resolveUrl("TEMAI"), WebViewUtils.getDefaultHeaders());
			}
		}
	}
}
