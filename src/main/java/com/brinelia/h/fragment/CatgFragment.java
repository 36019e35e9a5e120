/*
 * Shows the category page in a WebView inside the host MainActivity and reports page changes to
 * that activity. onCreate takes the activity's selectHandler, and onCreateView builds the WebView
 * and loads the CATG address. Each page start is first checked for share links, which open share
 * panels instead of loading; other pages go to com.brinelia.h.a.b. Each finished page is mapped to
 * a message for the host. Load progress drives the progress bar, the error layout and whether
 * pull-to-refresh is allowed. Other code can load a URL or reload the page by posting to
 * changeContentHandler.
 */
package com.brinelia.h.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinelia.h.Hgj;
import com.brinelia.h.R;
import com.brinelia.h.activity.MainActivity;
import com.brinelia.h.d_2;
import com.brinelia.h.utils.ag;
import com.brinelia.h.utils.v;
import com.brinelia.h.weight.MyWebView;
import com.brinelia.h.weight.m;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.h.weight.ptr.PtrDefaultHandler;
import com.brinelia.h.weight.ptr.PtrFrameLayout;
import com.brinelia.h.weight.ptr.PtrHandler;

@SuppressLint("SetJavaScriptEnabled")
public class CatgFragment extends BaseFragment implements View.OnTouchListener {
	public static final int REQUEST_LOGIN = 114;
	public static final int REQUEST_DETAIL = 115;
	ProgressBar my_progressbar;
	MyWebView myWebView;
	PtrClassicFrameLayout mPtrFrame;
	ImageView gotop;
	/**
	 * Follows page load: true only while progress is 100, and pull-to-refresh is refused while it
	 * is false.
	 */
	boolean isPullToReflush = false;
	View view;
	TextView noNetworkTitle;
	LinearLayout noNetworkLayout;
	Button noNetworkRetry;
	MainActivity activity;
	private Handler handler;
	private GestureDetector mGestureDetector;
	/**
	 * Static, so it is shared by every instance of this fragment; onPause resets it to empty.
	 */
	static String prevUrl = "";

	/** 切换页面内容 */
	public Handler changeContentHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A message whose obj is a String loads that URL; any other message, such as the 222
			// sent by onShake, reloads the current page.
			if (msg.obj instanceof String) {
				changeContent((String) msg.obj);
			} else {
				myWebView.reload();
			}
		}

	};

	/**
	 * 处理分享单独面板相关
	 * 
	 * @param url
	 * @return
	 */
	final Boolean checkShareMenu(String url) {

		// Returns true when the URL is not a share link and loading should go on. Share links stop
		// the load: "showShareMenu" always opens the full panel, while a "socialShareTo" link
		// returns false only if showMenu recognized its target.
		Boolean flag = true;

		if (url.contains("showShareMenu")) {
			// 分享动态面板
			Looper.getMainLooper();
			myWebView.stopLoading();
			showAllShareMenu();
			flag = false;
		} else if (url.contains("socialShareTo")) {
			// 分享独享面板
			Looper.getMainLooper();
			myWebView.stopLoading();
			final String url1 = url;
			if (showMenu(url1)) {
				flag = false;
			}

		}

		return flag;
	}

	/**
	 * 处理物理返回键
	 * 
	 * @param url
	 */
	final void handleBack(String url) {
		// The query string is removed before comparing; indexOf must be above 0, so a URL that
		// starts with "?" is compared unchanged. For example, a HOME address followed by "?from=x"
		// still sends 12.
		if (url.indexOf("?") > 0) {
			url = url.substring(0, url.indexOf("?"));
		}
		// Each known page address sends one message to the host handler; MINE and CART share 15,
		// and unknown addresses send nothing.
		if (url.equals(d_2.a("HOME")) || url.equals(d_2.b().getHost_url())) {
			handler.sendEmptyMessage(12);
		} else if (url.equals(d_2.a("TEMAI"))) {
			handler.sendEmptyMessage(13);
		} else if (url.equals(d_2.a("YUSHOU"))) {
			handler.sendEmptyMessage(16);
		} else if (url.equals(d_2.a("CATG"))) {
			handler.sendEmptyMessage(14);
		} else if (url.equals(d_2.a("MINE")) || url.equals(d_2.a("CART"))) {
			handler.sendEmptyMessage(15);
		}
	}

	final void initGoTop() {
		gotop.setVisibility(View.VISIBLE);
		gotop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks only call goTop() once progress is 100, so clicks during loading are
				// ignored.
				if (myWebView.getProgress() == 100) {
					myWebView.loadUrl("javascript:goTop()");
				}
			}
		});
	}

	/**
	 * 使用v4包的控件实现下拉刷新
	 */
	private void initPtrFrame(View view) {
		mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_web_view_frame);
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				myWebView.reload();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the page has fully loaded and
				// PtrDefaultHandler reports that the content can be pulled down; the refresh
				// itself reloads the WebView, and progress 100 later calls refreshComplete.
				return isPullToReflush && myWebView.getProgress() == 100 ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
			}
		});
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.setPullToRefresh(false);
		mPtrFrame.setKeepHeaderWhenRefresh(true);
	}

	@SuppressLint("NewApi")
	private void initWebView(View view) {

		myWebView = (MyWebView) view.findViewById(R.id.web);
		my_progressbar = (ProgressBar) view.findViewById(R.id.progressBar);
		noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_network_layout);
		noNetworkTitle = (TextView) view.findViewById(R.id.no_network_title);
		gotop = (ImageView) view.findViewById(R.id.gotop);
		noNetworkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry hides the error layout, loads the page configuration's URL, and shows the
				// WebView and refresh frame again.
				noNetworkLayout.setVisibility(View.INVISIBLE);
				myWebView.loadUrl(pageConfig.getUrl());
				myWebView.reload();
				myWebView.setVisibility(View.VISIBLE);
				mPtrFrame.setVisibility(View.VISIBLE);
			}
		});
		noNetworkRetry = (Button) view.findViewById(R.id.no_network_retry_btn);
		ag.a(myWebView, getActivity());
		
		
		myWebView.addJavascriptInterface(new Object() {
			//javascript只能调用当前class有annotation的方法
			@JavascriptInterface
			public void methodName1(final String data){
				Log.i("1s1", "this softeware has two methods");
			}
		}, "stub");
		
		// Built with the handler that onCreate took from MainActivity, so onCreate must run before
		// this method.
		final com.brinelia.h.a.b baseClient = new com.brinelia.h.a.b(handler, getActivity(), this);
		myWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				
				// The delegate's onPageStarted runs only for URLs that checkShareMenu did not
				// handle.
				if (checkShareMenu(url)) {
					baseClient.onPageStarted(view, url, favicon);
				}

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// After the delegate runs, the finished URL is reported to the host, and the page
				// configuration's onload script runs only while the WebView is visible.
				baseClient.onPageFinished(view, url);
				handleBack(url);
				if (myWebView.getVisibility() == View.VISIBLE) {
					if (pageConfig != null && !TextUtils.isEmpty(pageConfig.getWebviewOnloadMehtod())) {
						myWebView.loadUrl(pageConfig.getWebviewOnloadMehtod());
					}
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return baseClient.shouldOverrideUrlLoading(view, url);
			}
		});
		com.brinelia.h.weight.c chromeClient = new com.brinelia.h.weight.c() {
			@Override
			public void onProgressChanged(WebView webView, int newProgress) {
				super.onProgressChanged(webView, newProgress);

				// Progress 100 ends any refresh, hides the progress bar and error layout, and
				// shows the page; lower values block pull-to-refresh and show the bar.
				if (newProgress == 100) {
					isPullToReflush = true;
					mPtrFrame.refreshComplete();
					my_progressbar.setVisibility(View.INVISIBLE);
					noNetworkLayout.setVisibility(View.INVISIBLE);
					myWebView.setVisibility(View.VISIBLE);
					mPtrFrame.setVisibility(View.VISIBLE);
				} else {
					isPullToReflush = false;
					my_progressbar.setVisibility(View.VISIBLE);
				}
			}

		};
		chromeClient.a(this);
		myWebView.setWebChromeClient(chromeClient);

		ag.a(Hgj.a(), myWebView);
		myWebView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		myWebView.setOnTouchListener(this);
		initPtrFrame(view);
	}

	/**
	 * 页面发现菜单选择面板
	 */
	final void showAllShareMenu() {
		
		// Uses the configuration's own share list when it has entries, else the default panel; the
		// WeChat and QQ listeners are each set for indices 0 and 1 before the panel is shown.
		if (pageConfig != null && pageConfig.getShareList() != null && pageConfig.getShareList().size() > 0) {
			shareDialog = new m(getActivity(), getActivity(), myWebView, pageConfig.getShareList());
		} else {
			shareDialog = new m(getActivity(), getActivity(), myWebView);
		}
		shareDialog.a(myWechatOnclickListener, 0);
		shareDialog.a(myWechatOnclickListener, 1);
		shareDialog.b(myQQOnclickListener, 0);
		shareDialog.b(myQQOnclickListener, 1);
		shareDialog.a(mySinaWeiBoOnclickListener);
		shareDialog.a();
	}

	/**
	 * 处理分享单独面板
	 * 
	 * @param url
	 */
	private boolean showMenu(String url) {

		return showOneMenu(url);
	}

	/**
	 * 分享单独面板
	 * 
	 * @param url
	 */
	final boolean showOneMenu(String url) {
		boolean flag = false;
		String menuType = Uri.parse(url).getQueryParameter("socialShareTo");

		// 处理页面弹出分享
		if (!v.a(menuType)) {
			// Targets are matched with contains, in this order, and the first match wins; an
			// unknown target leaves the flag false, so checkShareMenu lets the page load.
			if (menuType.contains("weixinfriend")) {
				// 微信好友
				shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
				flag = true;
			} else if (menuType.contains("timeline")) {
				// 朋友圈
				shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
				flag = true;
			} else if (menuType.contains("qq")) {
				// qq好友
				shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), getShareImageUrl(),
						"示例商城");
				flag = true;
			} else if (menuType.contains("qzone")) {
				// qq空间
				shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), getShareImageUrl());
				flag = true;
			} else if (menuType.contains("weibo")) {
				// 分享微博
				shareToWeibo();
				flag = true;
			}

		}

		return flag;

	}

	public void changeContent(String url) {

		if (url != null) {
			// The dyr value is stored under a fixed key only when it is the first query parameter:
			// "page?dyr=5" stores "5", but "page?x=1&dyr=5" does not. A null URL loads HOME
			// instead.
			if (url.contains("?dyr=")) {
				String dyr = Uri.parse(url).getQueryParameter("dyr");
				Hgj.a().a("rj329jd988h834hf43", dyr);
			}
			myWebView.loadUrl(url, com.brinelia.h.utils.ag.a());
		} else {
			myWebView.loadUrl(d_2.a("HOME"), com.brinelia.h.utils.ag.a());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A login result sends 7 when the result is RESULT_OK and 5 otherwise; returning from
		// detail always sends 9, whatever the result.
		if (requestCode == REQUEST_LOGIN) {
			if (resultCode == Activity.RESULT_OK) {
				handler.sendEmptyMessage(7);
			} else {
				handler.sendEmptyMessage(5);
			}
		}
		if (requestCode == REQUEST_DETAIL) {
			handler.sendEmptyMessage(9);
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
		// The cast requires the host to be MainActivity; any other host throws ClassCastException
		// here.
		activity = (MainActivity) getActivity(); 
		TAG = "CatgFragment";
		handler = activity.selectHandler;
		mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// 如果出现checkbox选择器就收起键盘
				myWebView.loadUrl("javascript:checkSelect()");
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				return false;
			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.catg_tab_layout, container, false);
		initWebView(view);
		// The WebView exists only from this point, so calls that use myWebView must come after
		// onCreateView.
		myWebView.loadUrl(d_2.a("CATG"), com.brinelia.h.utils.ag.a());
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		myWebView.removeAllViews();
		myWebView.onPause();
		// destroy comes last, after child views are removed and the WebView is paused; the WebView
		// must not be used after it.
		myWebView.destroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		ag.a(myWebView);
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		prevUrl = "";
	}

	@Override
	public void onResume() {
		super.onResume();
		ag.b(myWebView);
		ag.a(Hgj.a(), myWebView);
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onShake() {
		super.onShake();
		changeContentHandler.sendEmptyMessage(222);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mGestureDetector.onTouchEvent(event);
		// Returning false leaves the touch to the WebView, so scrolling and taps still work while
		// the gesture detector watches.
		return false;
	}

	public void reloadView(){
		myWebView.reload();
	}
}
