/*
 * Hosts a web page inside a pull-to-refresh frame and links it to the hosting MainActivity and to
 * native sharing. onCreate takes the activity's selectHandler and builds the gesture detector.
 * onCreateView then builds the web view with its clients and the JS interface, and loads the
 * HUIYIDING address. Navigation and login results go back to the activity as numeric messages on
 * that handler. Share requests come from page URLs or the JS bridge. They open a ShareDialog or
 * share straight to one target, and register this fragment as the static callback of the three
 * share activities.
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

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.MainActivity;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.h.filter.HydUrlFilter;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FileChooserChromeClient;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.app.weight.ShareMenuListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.wxapi.WXEntryActivity;

@SuppressLint("SetJavaScriptEnabled")
public class HYDFragment extends BaseFragment implements View.OnTouchListener,ShareCallback, ShareMenuListener{
	
	/**
	 * Set in onCreate by casting getActivity(), so the host must be a MainActivity or that cast
	 * throws.
	 */
	MainActivity activity;
	View view;
	PtrClassicFrameLayout mPtrFrame;
	CustomWebView myWebView;
	
	boolean isPullToReflush = false;
	
	/**
	 * onActivityResult turns this request into message 7 on success and 5 otherwise.
	 */
	public static final int REQUEST_LOGIN = 114;
	/**
	 * Any result for this request, OK or not, sends message 9.
	 */
	public static final int REQUEST_DETAIL = 115;
	
	private GestureDetector mGestureDetector;

	ProgressBar my_progressbar;
	LinearLayout noNetworkLayout;
    Button noNetworkRetry;
    ImageView gotop;
	TextView noNetworkTitle;
	
	/**
	 * Static, so it is shared by every instance, and each onPause resets it to empty.
	 */
	static String prevUrl = "";

	/**
	 * Null until onCreate copies the activity's selectHandler, so handleBack and onActivityResult
	 * must not run before onCreate.
	 */
	private Handler handler;
	
	/**
	 * Built when the fragment is constructed; onShake posts message 222 to it.
	 */
	public Handler changeContentHandler=new HYDMessageHandler(this);

	public HYDFragment() {
		// References the hotfix hack class
		Class<Hack> hackClass = Hack.class;
	}
	
	/**
	 * Drops the query, then compares what is left with the configured addresses. For example, the
	 * HOME address plus "?from=x" becomes the HOME address and sends 12. Because indexOf must be
	 * above 0, a URL that starts with "?" keeps it. A URL that matches none of the addresses sends
	 * nothing.
	 */
	final void handleBack(String url) {
		if (url.indexOf("?") > 0) {
			url = url.substring(0, url.indexOf("?"));
		}
		if (url.equals(AddressManager.resolveUrl("HOME"))
				|| url.equals(AddressManager.getAddressConfig().getHost_url())) {
			handler.sendEmptyMessage(12);
		} else if (url.equals(AddressManager
				.resolveUrl("TEMAI"))) {
			handler.sendEmptyMessage(13);
		} else if (url.equals(AddressManager
				.resolveUrl("YUSHOU"))) {
			handler.sendEmptyMessage(16);
		} else if (url
				.equals(AddressManager.resolveUrl("CART"))) {
			handler.sendEmptyMessage(14);
		} else if (url
				.equals(AddressManager.resolveUrl("MINE"))) {
			handler.sendEmptyMessage(15);
		}
	}

	/**
	 * Returns false when the URL was handled here. A showShareMenu URL opens the full dialog in
	 * non-JS mode. A socialShareTo URL returns false only when a known target matched. Loading is
	 * stopped in both branches, even when the target is unknown and true is returned.
	 */
	final Boolean checkShareMenu(String url) {
		if (url.contains("showShareMenu")) {
			Looper.getMainLooper();
			myWebView.stopLoading();
			showAllShareMenu(false);
			return false;
		} else {
			if (url.contains("socialShareTo")) {
				 Looper.getMainLooper();
				 myWebView.stopLoading();
				 if (showMenu(url)) {
				 return false;
				 }
			}
			return true;
		}
	}

	final void initGoTop() {

		// Hidden at start; the button's listener, not this method, controls it after that.
		gotop.setVisibility(View.GONE);
		gotop.setOnClickListener(new HYDGoTopClickListener(this));

	}

	private void initPtrFrame(View parentView) {
		// SET PULL REFRESH
		mPtrFrame = (PtrClassicFrameLayout)parentView.findViewById(R.id.pull_to_refresh_ptrFrame);
		// Ties the header's last-update time to this fragment, and HYDPullRefreshListener handles
		// the refresh.
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new HYDPullRefreshListener(this));
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.setPullToRefresh(false);
		mPtrFrame.setKeepHeaderWhenRefresh(true);
	}

	@SuppressLint("NewApi")
	private void initWebView(View parentView) {
		// On first creation myWebView is still null here, so the constructor receives null.
		myWebView = new CustomWebView(getActivity(), myWebView);
		myWebView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		myWebView.setVerticalScrollBarEnabled(false);		
		FrameLayout container = (FrameLayout)parentView.findViewById(R.id.fragment_home_ptrFrame);

		my_progressbar = (ProgressBar) parentView.findViewById(R.id.my_progressbar);
		noNetworkLayout = (LinearLayout)parentView.findViewById(R.id.no_network_layout);
		noNetworkTitle = (TextView)parentView.findViewById(R.id.no_network_title);
		gotop = (ImageView)parentView.findViewById(R.id.gotop);
		// The no-network layout takes the click itself, so taps on it are handled by
		// NoOpClickListener.
		noNetworkLayout.setOnClickListener(new NoOpClickListener(this));
		
		noNetworkRetry=(Button)parentView.findViewById(R.id.no_network_retry);
		WebViewUtils.configureWebView(myWebView);
		// Page scripts reach PageConfigJsInterface under the global name "stub".
		myWebView.addJavascriptInterface(new PageConfigJsInterface(
				HYDFragment.this), "stub");
		HydUrlFilter mHydUrlFilter = new HydUrlFilter(getActivity(),this);
		// The client checks each navigation against HydUrlFilter, and setShareHandler routes share
		// URLs back to this fragment.
		WebViewBridgeClient hydWebViewClient = new HydWebViewClient(this, mHydUrlFilter, myWebView);
		hydWebViewClient.setShareHandler(this);
		myWebView.setWebViewClient(hydWebViewClient);
		FileChooserChromeClient wvcc = new HYDWebChromeClient(this);
		wvcc.setListener(this);
		myWebView.setWebChromeClient(wvcc);// 设置浏览器
		// Cookies are copied before onCreateView's first loadUrl, and again on every resume.
		WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		myWebView.setOnLongClickListener(new HYDLongClickListener(this));
		myWebView.setOnTouchListener(this);
		// The pull frame is set up before the web view is added to the container, so the view
		// joins a fully set-up layout.
		initPtrFrame(parentView);
		container.addView(myWebView);
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.v(TAG, "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
		// TAG is reused as the analytics page name and in error reports.
		TAG = "CartFragment";
		handler =activity
				.selectHandler;
		// Built in onCreate, which runs before onCreateView installs the touch listener, so
		// onTouch never sees a null detector.
		mGestureDetector = new GestureDetector(this.getActivity(), new HYDGestureListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		view = inflater.inflate(
				R.layout.fragment_hyd, container, false);
		initWebView(view);
		String address=AddressManager.resolveUrl("HUIYIDING");
		myWebView.loadUrl(address, WebViewUtils.getDefaultHeaders());
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Child views are removed and the view is paused before destroy(), so the web view is torn
		// down only after it has stopped.
		myWebView.removeAllViews();
		myWebView.onPause();
		myWebView.destroy();
	}

	// 停用WebView
	@Override
	public void onPause() {
		super.onPause();
		// A failure while pausing is sent to analytics and not rethrown, so onPause still
		// finishes.
		try {
			WebViewUtils.pauseWebView(myWebView);
		} catch (Exception e) {
			com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG
					+ " onPause pauseTimers");
		}
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		prevUrl = "";
	}

	// 唤醒WebView
	@Override
	public void onResume() {
		super.onResume();
		// Guarded because resume can reach this point without a built web view; then only the
		// page-start event is sent.
		if (myWebView != null) {
			try {
				WebViewUtils.resumeWebView(myWebView);
			} catch (Exception e) {
				com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG
						+ " onResume resumeTimers");
			}
			WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		}
		
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the web view still gets every event for scrolling and clicks; the
		// detector only watches.
		mGestureDetector.onTouchEvent(event);
		return false;
	}

	/**
	 * Shows the progress bar before loading, and a null URL loads the HOME address instead.
	 */
	public void changeContent(String url) {
		my_progressbar.setVisibility(View.VISIBLE);
		if(url != null){
			// Only a dyr that is the first query parameter is stored. "…/p?dyr=42" saves "42", but
			// "…/p?a=1&dyr=42" saves nothing.
			if(url.contains("?dyr=")){
				String dyr=Uri.parse(url).getQueryParameter("dyr");
				Hgj.getInstance().putPreference("rj329jd988h834hf43", dyr);
			}
			myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
		}else{
			myWebView.loadUrl(AddressManager.resolveUrl("HOME"), WebViewUtils.getDefaultHeaders());
		}
	}

	public void reloadView() {
		myWebView.reload();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// REQUEST_DETAIL is checked separately below, so the two request codes never affect each
		// other.
		if(requestCode==REQUEST_LOGIN){
			if(resultCode==Activity.RESULT_OK){
				handler
				.sendEmptyMessage(7);
			}else{
				handler
				.sendEmptyMessage(5);
			}
		}
		if(requestCode==REQUEST_DETAIL){
			handler
			.sendEmptyMessage(9);
		}
	}


	/*
	 * 
	 * 分享
	 */
	@Override
	public void showShareMenu(final String pageConfig, final String callback) {
		// An empty pageConfig keeps whatever config was parsed before.
		if (!StringUtils.isEmpty(pageConfig)) { // 初始化分享项
			initShowShareMenu(pageConfig);
		}
		this.callback = callback;
		// Static fields, so the share activities can report back to the fragment that opened the
		// menu most recently.
		WBShareActivity.webViewCallback = this;
		WXEntryActivity.webViewCallback = this;
		QQShareActivity.webViewCallback = this;
		showAllShareMenu(true);
	}

	/**
	 * @Description: 显示全部分享菜单
	 */
	final void showAllShareMenu(boolean isJsShare) {
		this.isJsShare = isJsShare;
		// A non-JS share clears the JS config and all three callbacks, so later share results do
		// not reach this fragment.
		if (!isJsShare) {
			// 清除分享配置
			pageConfigJs = null;
			shareBitmapJs = null;
			WBShareActivity.webViewCallback = null;
			WXEntryActivity.webViewCallback = null;
			QQShareActivity.webViewCallback = null;
		}
		// Uses the page's share list when it has entries, and otherwise the dialog's default list.
		if(pageConfig!=null&&pageConfig.getShareList()!=null&&pageConfig.getShareList().size()>0){
			shareDialog = new ShareDialog(this.getActivity(),this.getActivity(), myWebView,pageConfig.getShareList());
		}else{
			shareDialog = new ShareDialog(this.getActivity(),this.getActivity(), myWebView);
		}
		// Indexes 0 and 1 match the two WeChat and QQ entries that showOneMenu(int) also numbers
		// 0–3.
		shareDialog.setWechatListener(myWechatOnclickListener, 0);
		shareDialog.setWechatListener(myWechatOnclickListener, 1);
		shareDialog.setQqListener(myQQOnclickListener, 0);
		shareDialog.setQqListener(myQQOnclickListener, 1);
		shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
		shareDialog.show();
	}

	/**
	 * @param url
	 * @Description: 显示指定分享
	 */
	private boolean showMenu(String url) {
		return showOneMenu(url);
	}

	@Override
	public void snshareTo(String target,String callback) {
		this.callback = callback;
		WBShareActivity.webViewCallback = this;
		WXEntryActivity.webViewCallback = this;
		QQShareActivity.webViewCallback = this;
		// A non-numeric target throws NumberFormatException, and numbers outside 0–4 do nothing.
		showOneMenu(Integer.valueOf(target));
	}

	@Override
	public void callbackPageShare(String sharePageTitle,
			boolean initBigCargoShare) {
		WebViewUtils.callJsCallback(myWebView, pageConfig, sharePageTitle, initBigCargoShare);
	}

	@Override
	public void callback(String value) {
		if(!StringUtils.isEmpty(callback)&&myWebView!=null){
			// Builds a javascript: URL. For example, callback "onShare" with value "ok" becomes
			// javascript:onShare('ok').
			String url = "javascript:" + callback + "('" + value + "')";
			myWebView.loadUrl(url);
		}
	}
	
	/**
	 * 0 and 1 go to WeChat, 2 to QQ, 3 to Qzone and 4 to Weibo. Qzone uses description index 2 and
	 * the others use index 0.
	 */
	private void showOneMenu(int seq){
		switch (seq) {
		case 0:
			// 微信消息
			shareToWechat(0,this.getSharePageTitle(),this.getSharePageDesc(0));
			break;
		case 1:
			// 朋友圈
			shareToWechat(1,this.getSharePageTitle(),this.getSharePageDesc(0));
			break;
		case 2:
			// qq消息
			shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(),
					getShareImageUrl(), "\u6bcf\u5929\u60e0");
			break;
		case 3:
			// 空间
			shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(),
					getShareImageUrl());
			break;
		case 4:
			// 微博
			shareToWeibo();
			break;
		default:
			break;
		}
	}
	
	private boolean showOneMenu(String url) {
		boolean suc = false;
		// Targets are matched by substring in the order shown, so the first match wins. For
		// example, "timeline" gives WeChat mode 1 and returns true.
		String target = Uri.parse(url).getQueryParameter("socialShareTo");
		if(!StringUtils.isEmpty(target)){
			if (target.contains("weixinfriend")) {
				// 微信消息
				shareToWechat(0,this.getSharePageTitle(),this.getSharePageDesc(0));
				suc = true;
			} else if (target.contains("timeline")) {
				// 朋友圈
				shareToWechat(1,this.getSharePageTitle(),this.getSharePageDesc(0));
				suc = true;
			} else if (target.contains("qq")) {
				// qq消息
				shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(),
						getShareImageUrl(), "\u6bcf\u5929\u60e0");
				suc = true;
			} else if (target.contains("qzone")) {
				// 空间
				shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(),
						getShareImageUrl());
				suc = true;
			} else if (target.contains("weibo")) {
				// 微博
				shareToWeibo();
				suc = true;
			}
		}
		return suc;
	}
	
	@Override
	public void onShake() {
		super.onShake();
		// A shake is passed to HYDMessageHandler as message 222.
		changeContentHandler.sendEmptyMessage(222);
	}
}
