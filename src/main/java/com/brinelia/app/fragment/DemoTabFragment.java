/*
 * Hosts one web page in a tab. The view builds a custom WebView inside a pull-to-refresh frame,
 * wires in a URL filter, a bridge client, a progress chrome client and a JavaScript interface,
 * then loads the "url" argument. Pages start sharing in two ways: by navigating to URLs with
 * showShareMenu or socialShareTo, which checkShareMenu intercepts, or through showShareMenu and
 * snshareTo, which make this fragment the static callback of the three share activities. Results
 * return through callback and callbackPageShare, which call a named page function with an escaped
 * JSON string. Lifecycle methods pause, resume and destroy the WebView, keep cookies in sync and
 * hold the event-bus subscription from onStart to onStop.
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
import android.view.LayoutInflater;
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
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.app.model.TitleBox;
import com.brinelia.h.filter.TabUrlFilter;
import com.brinelia.app.bean.NavLink;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.ShareMenuListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * webview fragment
 */
@SuppressLint("SetJavaScriptEnabled")
public class DemoTabFragment extends BaseFragment implements ShareCallback, ShareMenuListener {

	private static final int			HANDLE_URL_CHANGE		= 0;
	private static final int			HANDLE_PAGE_FINISH				= 1;

	/**
	 * The only effect of this request's result is clearing isRedirect.
	 */
	private static final int			REQUEST_HANDLE_URL				= 130;

	/**
	 * When a REQUEST_OTHER_PAGE result finds the user logged out, onActivityResult starts login
	 * with REQUEST_LOGIN, so that result comes back through the login branch.
	 */
	public static final int 			REQUEST_LOGIN                   = 114;
	public static final int 			REQUEST_DETAIL               	= 115;
	public static final int 			REQUEST_OTHER_PAGE             	= 117;
	/**
	 * Only this result code makes a REQUEST_OTHER_PAGE return sync cookies and then reload or log
	 * in again; other codes are ignored.
	 */
	public static final int           	RESULT_OTHER_PAGE_RELOAD    	= 200;


	/**
	 * onActivityResult sends the login and detail message codes through the alias below, which
	 * points to this same handler.
	 */
	protected Handler					mHandler				= new WebViewVisibilityHandler(DemoTabFragment.this);
	// No host of this fragment has a tab handler for the login and detail results (5, 7, 9), so
	// they go to the fragment's own handler, which leaves them alone.
	private Handler						handler					= mHandler;
	/**
	 * initWebView creates a new instance on every onCreateView and passes the previous instance,
	 * which is null the first time, to the constructor.
	 */
	CustomWebView						myWebView;
	/**
	 * 记录上次页面
	 */
	static String						prevUrl					= "";
	/**
	 * 滚动到顶部按钮
	 */
	ImageView							goTop;
	ProgressBar 						my_progressbar;
	/**
	 * Cleared when a REQUEST_HANDLE_URL activity returns.
	 */
	private boolean						isRedirect				= false;
	/**
	 * 加载URL
	 */
	public String						loadUrl					= "";
	private boolean						isPullToRefresh			= false;
	/**
	 * 登录成功跳转url
	 */
	public String						loginRedirectUrl="";
	LinearLayout						noNetworkLayout;
	Button								noNetworkRetry;
	TextView                            noNetworkTitle;
	View								view;
	private TextView                    bottom_line;

	PtrClassicFrameLayout mPtrFrame;
	@SuppressWarnings("unused")
	public DemoTabFragment() {
		Class clazz = Hack.class;
	}

	/**
	 * 统计每一个界面
	 * 
	 * @param url
	 */
	private void checkEvent(String url) {
		String checkUrl = url;
		// A "?" at index 0 gives 0, not > 0, so the URL is used unchanged as the key.
		if (url.indexOf("?") > 0) {
			checkUrl = url.substring(0, url.indexOf("?"));
		}

		NavLink itemNav = AddressManager.getUrlMap().get(checkUrl);
		com.umeng.analytics.MobclickAgent.onEvent(getActivity(), itemNav.getEvent() , url);
	}

	/**
	 *
	 * @param url
	 * @return false 表示已在函数内部处理
	 */
	final Boolean checkShareMenu(String url) {
		// 判断是否需要显示分享菜单
		if (url.contains("showShareMenu")) {
			// showShareMenu is checked first, so a URL that also has socialShareTo opens the full
			// menu as a non-JS share, which clears the JS share callbacks.
			Looper.getMainLooper();
			myWebView.stopLoading();
			showAllShareMenu(false);
			return false;
		}
		// Loading is stopped in either case, but false is returned only when the query names a
		// known target; otherwise true is returned.
		if(url.contains("socialShareTo")) {
			Looper.getMainLooper();
			myWebView.stopLoading();
			if(showMenu(url)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 回到顶部
	 * 
	 */
	final void initGoTop() {
		final ImageView goTop = this.goTop;
		goTop.setVisibility(View.VISIBLE);
		// The visibility is set on the local copy and the listener on the field; both refer to the
		// same view.
		this.goTop.setOnClickListener(new GoTopClickListener(this));
	}

	private void initPtrFrame(View view){
		mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.fragment_ptrclassicframelayout);
		// The frame uses this fragment as the key for its last-update time and hands pull events
		// to a PtrRefreshHandler bound to it.
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new PtrRefreshHandler(this));
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.setPullToRefresh(false);
		mPtrFrame.setKeepHeaderWhenRefresh(true);
	}

	/**
	 * 初始化
	 * 
	 * @param view
	 */
	@SuppressLint("NewApi")
	final void initWebView(View view) {

		// The new view is not yet in the layout; it is attached to the wrapper near the end of
		// this method.
		myWebView = new CustomWebView(getActivity(), myWebView);
		myWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		//去除滚动条
		myWebView.setVerticalScrollBarEnabled(false);

		FrameLayout wrapper = (FrameLayout) view.findViewById(R.id.webview_wrapper);

		goTop = (ImageView) view.findViewById(R.id.webview_goto_top);

		my_progressbar =(ProgressBar) view.findViewById(R.id.progressBar1);
		noNetworkLayout = (LinearLayout) view.findViewById(R.id.webview_no_network);
		noNetworkTitle =(TextView) view.findViewById(R.id.webview_no_network_title);
		// Pages reach the page-config bridge through the JavaScript object name "stub".
		myWebView.addJavascriptInterface(new PageConfigJsInterface(this), "stub" );
		noNetworkLayout.setOnClickListener(new DemoTabClickListener(this));
		noNetworkRetry = (Button) view.findViewById(R.id.webview_no_network_btn_retry);

		// The list holds the "url" argument only when it is non-empty, so with no bundle or an
		// empty url it stays empty.
		List<String> urlList = new ArrayList<String>();

		String url = "";
		ArrayList<String> tempList = null;
		Bundle bundle = getArguments();
		if (bundle != null) {
			url =  bundle.getString("url");
			tempList = bundle.getStringArrayList("urlList");
		}
		if (!StringUtils.isEmpty(url)) {
			urlList.add(url);
		}
		TabUrlFilter urlFilter = null;
		// Without "urlList" the filter gets only the single-URL list; with it, the filter also
		// gets the extra list and the host activity's class.
		if (tempList == null) {
			urlFilter = new TabUrlFilter(Hgj.getInstance(), this, urlList);
		}else {
			urlFilter = new TabUrlFilter(Hgj.getInstance(), this, urlList, tempList,
					getActivity().getClass());
		}

		// The WebView is configured before the bridge and chrome clients are set, and before any
		// page loads.
		WebViewUtils.configureWebView(myWebView);
		WebViewBridgeClient webViewBridgeClient = new DemoTabWebViewClient(DemoTabFragment.this,
				urlFilter, myWebView);
		// This fragment becomes the share handler, so share URLs seen by the client reach the
		// ShareMenuListener methods below.
		webViewBridgeClient.setShareHandler(this);
		myWebView.setWebViewClient(webViewBridgeClient);
		com.brinelia.app.weight.FileChooserChromeClient chromeClient = new ProgressWebChromeClient(DemoTabFragment.this);
		chromeClient.setListener(this);
		myWebView.setWebChromeClient(chromeClient);
		
		WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);

		// Touches on the page go to a listener bound to this fragment, which can act on the go-top
		// button.
		myWebView.setOnTouchListener(new ScrollGoTopListener(DemoTabFragment.this));
		wrapper.addView(myWebView);
		initPtrFrame(view);

	}

	/**
	 * The bundle is read under "url" and "urlList" by onCreateView and initWebView.
	 */
	public static DemoTabFragment newInstance(Bundle bundle) {
		DemoTabFragment fragment = new DemoTabFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 显示分享菜单
	 */
	final void showAllShareMenu(boolean isJsShare) {
		/**
		 * 做标示
		 */
		this.isJsShare=isJsShare ;
		// A non-JS share clears the page config, the share bitmap and the static callbacks of all
		// three share activities, so results from this menu reach no page function.
		if(!isJsShare) {
			pageConfigJs = null;
			shareBitmapJs = null ;
			WBShareActivity.webViewCallback = null;
			WXEntryActivity.webViewCallback=null;
			QQShareActivity.webViewCallback=null;
		}
		// A non-empty share list from the page config limits the dialog to those entries;
		// otherwise the default dialog is built.
		if(pageConfig != null  && pageConfig.getShareList() != null && pageConfig.getShareList().size() > 0) {


			shareDialog = new com.brinelia.app.weight.ShareDialog(getActivity(),getActivity(),myWebView,pageConfig.getShareList());
		}else {
			shareDialog = new com.brinelia.app.weight.ShareDialog(getActivity(),getActivity(),myWebView);
		}

		// The same listener is set for indices 0 and 1 of WeChat and QQ; the index tells the
		// listener which of the two entries was tapped.
		shareDialog.setWechatListener(myWechatOnclickListener,0);
		shareDialog.setWechatListener(myWechatOnclickListener,1);
		shareDialog.setQqListener(myQQOnclickListener,0);
		shareDialog.setQqListener(myQQOnclickListener,1);
		shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
		shareDialog.show();
	}


	private boolean showMenu(String url) {
		return showOneMenu(url) ;
	}

	/**
	 * 显示分享一个选项
	 * @param type
	 * 			0 -->微信好友
	 * 			1 -->微信朋友圈
	 * 			2 -->QQ
	 * 			3 -->QQ空间
	 * 			4 -->新浪微博
	 */
	private void showOneMenu(int type) {
		switch (type) {
			case 0:
				// Friends and moments use description 0, QQ friend uses 0 and Qzone uses 2; all of
				// them share the same title, target URL and image.
				shareToWechat(0,getSharePageTitle(),getSharePageDesc(0));
				break ;
			case 1:
				shareToWechat(1,getSharePageTitle(), getSharePageDesc(0));
				break ;
			case 2:
				shareToQQFriend(
						getSharePageTitle(),
						getSharePageDesc(0),
						getShareTargetUrl(), getShareImageUrl(),
						"ExampleShop");
				break ;
			case 3:
				shareToQzone(
						getSharePageTitle(),
						getSharePageDesc(2),
						getShareTargetUrl(), getShareImageUrl());
				break ;
			case 4:
				shareToWeibo();
				break ;
			default:
				break ;
		}
	}
	private boolean showOneMenu(String url) {
		// Targets are matched by substring in this order, so socialShareTo=timeline gives type 1
		// and a value containing several names takes the first match.
		String socialShareTo = Uri.parse(url).getQueryParameter("socialShareTo");
		if(!StringUtils.isEmpty(socialShareTo)) {
			if(socialShareTo.contains("weixinfriend")) {
				showOneMenu(0);
				return true ;
			}if(socialShareTo.contains("timeline")) {
				showOneMenu(1);
				return true ;
			}
			if(socialShareTo.contains("qq")) {
				showOneMenu(2);
				return true ;
			}
			if(socialShareTo.contains("qzone")) {
				showOneMenu(3);
				return true ;
			}
			if(socialShareTo.contains("weibo")) {
				showOneMenu(4);
				return true ;
			}
		}
		return false ;
	}

	/**
	 * 转义后放入 JS 单引号字符串
	 */
	private static String escapeJs(String value) {
		// A null value returns null, which becomes the text "null" when it is concatenated.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so that the escapes added later are not escaped again;
		// a'b\ becomes a\'b\\.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * 判断是否为 JS 函数名（可带点号路径）
	 */
	private static boolean isFunctionName(String name) {
		// Accepts identifiers with optional dotted parts, such as "app.share.done", and rejects
		// calls such as "f(1)", empty names and null.
		return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}

	/**
	 * 页面回调函数
	 */
	@Override
	public void callback (String jsonStr) {
		// The page function is called only when its name is non-empty and passes isFunctionName,
		// as javascript:name('escaped json').
		if (!StringUtils.isEmpty(callback) && isFunctionName(callback)) {
			if (myWebView != null) {
				String load = "javascript:" + callback +"('" + escapeJs(jsonStr) +"')";
				myWebView.loadUrl(load);
			}
		}
	}

	/**
	 * 页面回调函数
	 */
	@Override
	public void callbackPageShare (String jsonStr , boolean isSuccess) {
		// The page function comes from the page config's success or failure name; a name that
		// fails the check makes the call do nothing.
		if (pageConfig != null) {
			if (myWebView != null) {
				//分享成功调用
				if(isSuccess) {
					if (isFunctionName(pageConfig.getSuccess())) {
						String load = "javascript:" + pageConfig.getSuccess() +"('" + escapeJs(jsonStr) +"')";
						myWebView.loadUrl(load);
					}
				}else {	//分享失败调用
					if (isFunctionName(pageConfig.getFailure())) {
						String load = "javascript:" + pageConfig.getFailure() +"('" + escapeJs(jsonStr) +"')";
						myWebView.loadUrl(load);
					}
				}
			}
		}
	}
	public void changeContent(String url) {
		// The progress bar is shown before every load, including the HOME fallback.
		my_progressbar.setVisibility(View.VISIBLE);
		if (url != null) {
			// The match needs "?dyr=", so dyr is stored only when it is the first query parameter;
			// its value is saved in preferences under a fixed key.
			if (url.contains("?dyr=")) {
				Uri uri = Uri
						.parse(url);
				String memberidStr = uri
						.getQueryParameter("dyr");
 				Hgj.getInstance().putPreference("rj329jd988h834hf43", memberidStr);
			}

			myWebView.loadUrl(makeMineUrl(url),
					WebViewUtils.getDefaultHeaders());
		} else {
			// A null URL loads the HOME address instead.
			myWebView.loadUrl(AddressManager.resolveUrl("HOME"), WebViewUtils.getDefaultHeaders());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == REQUEST_LOGIN) {
			if(resultCode==Activity.RESULT_OK){
				// Cookies are synced before message 7 so that the session from the login is in the
				// WebView first.
				WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
				handler.sendEmptyMessage(7);
			}else{
				handler.sendEmptyMessage(5);
			}
		} else if (requestCode == REQUEST_DETAIL) {
			handler.sendEmptyMessage(9);
		} else if (requestCode == REQUEST_HANDLE_URL) {
			isRedirect = false;
		} else if(requestCode == REQUEST_OTHER_PAGE){
			if(resultCode == RESULT_OTHER_PAGE_RELOAD){
				WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
				// The login check runs after the cookie sync; if the user is logged in, MINE is
				// reloaded, and otherwise user data is cleared and login starts again.
				if(Hgj.getInstance().isLoggedIn()){
					myWebView.loadUrl(makeMineUrl(AddressManager.resolveUrl("MINE")),WebViewUtils.getDefaultHeaders());
				}else{
					// 退出登录
					Hgj.getInstance().clearUserData();
					Intent intentLogin =new Intent(getActivity(),LoginActivity.class);
					startActivityForResult(intentLogin,DemoTabFragment.REQUEST_LOGIN);
				}
			}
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
		// TAG is set here and later names the analytics page in onPause and onResume and the error
		// reports.
		TAG = "DemoTabFragment";
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_content_sub, container,
				false);
		
		Bundle bundle = getArguments();
		String url = "";
		if (bundle != null) {
			url =  bundle.getString("url");
		}
		// initWebView must run first, because it creates myWebView, which the cookie sync and the
		// load use.
		initWebView(view);
		
		WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		// With no bundle the argument is "", so that empty string is loaded.
		myWebView.loadUrl(url,
				WebViewUtils.getDefaultHeaders());
		
		// This fragment is stored as the page's web-view callback after the view is set up.
		pageWebViewCallback =this ;
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ShareCallback.release(this);
		
		// Child views are removed and the WebView is paused before it is destroyed.
		myWebView.removeAllViews();
		myWebView.onPause();
		myWebView.destroy();

	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			// A failure while pausing is reported to analytics instead of being thrown, so the
			// rest of onPause still runs.
			WebViewUtils.pauseWebView(myWebView);
		} catch (Exception e) {
			com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG + " onPause pauseTimers");
		}

		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		// prevUrl is static, so clearing it on pause resets the value shared by every instance.
		prevUrl = "";
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resuming and the cookie sync are skipped when no view was ever built.
		if (myWebView != null) {
			try {
				WebViewUtils.resumeWebView(myWebView);
			} catch (Exception e) {
				com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG + " onResume resumeTimers");
			}
			WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		}
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onShake() {
		super.onShake();

		// A shake only posts message 222 to changeContentHandler, which decides what to do.
		changeContentHandler.sendEmptyMessage(222);
	}


	@Override
	public void onStart() {
		super.onStart();
		// The event-bus registration is paired with onStop, so viewRefresh receives events only
		// while the fragment is started.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}


	 /**
	  * Receives the shake message 222, among others.
	  */
	 public Handler changeContentHandler = new DemoTabMessageHandler(
	 DemoTabFragment.this);


	// 我的 刷新
	public void reloadView() {
		myWebView.reload();
	}

	/**
	 * 分享所有选项
	 * @param callback 回调函数
	 */
	@Override
	public void showShareMenu(String jsonstr, String callback) {
		// An empty JSON string keeps the page config already set and only updates the callback and
		// the share targets.
		if(!StringUtils.isEmpty(jsonstr)) {
			initShowShareMenu(jsonstr);
		}
		this.callback = callback ;
		// These static callbacks are set before showAllShareMenu(true), which keeps them, so share
		// results come back to this page.
		WBShareActivity.webViewCallback = this ;
		WXEntryActivity.webViewCallback=this;
		QQShareActivity.webViewCallback=this;

		showAllShareMenu(true);
	}

	/**
	 * 分享某个选项
	 *
	 * @param index 分享选项
	 * @param callback 回调函数
	 */
	@Override
	public void snshareTo(String index, String callback) {
		this.callback = callback ;
		WBShareActivity.webViewCallback = this ;
		WXEntryActivity.webViewCallback=this;
		QQShareActivity.webViewCallback=this;
		// A non-numeric index throws NumberFormatException; numbers outside 0 to 4 do nothing.
		showOneMenu(Integer.valueOf(index));
	}

	@Subscribe
	public void viewRefresh(TitleBox titleBox) {
		if (myWebView != null && titleBox != null) {
			// An empty title reloads the current page; otherwise the title field is treated as a
			// URL and loaded with the default headers.
			if (StringUtils.isEmpty(titleBox.title)) {
				myWebView.reload();
			} else {
				myWebView.loadUrl(titleBox.title,
						WebViewUtils.getDefaultHeaders());
			}
		}
	}

}
