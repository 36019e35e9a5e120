/*
 * Shows one web page in a CustomWebView inside a pull-to-refresh frame. The header's share, cart,
 * edit and more buttons are switched by query parameters on the page URL or by the bar type of a
 * matching NavLink. onCreate reads the "url" and "original_url" extras and binds the header views.
 * It then builds the WebView with a JavaScript bridge, a WebViewBridgeClient and a file-chooser
 * chrome client, and loads the page with a referer header. Sharing takes title, description, link
 * and image from pageConfig, or from the page-supplied pageConfigJs while isJsShare is set, and
 * passes them to WeChat, QQ, QQ zone or Weibo. Static fields such as myWebView, weixin_pay_result,
 * successUrl, failUrl and MESSAGE_IS_ALERT are shared by every instance, so onResume takes
 * myWebView back and applies any pending WeChat payment result.
 */
package com.brinelia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.NavLink;
import com.brinelia.app.bean.PageConfig;
import com.brinelia.app.bean.ShareContent;
import com.brinelia.app.bean.ShareInfo;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.h.filter.WebDetailOpenNewUrlHandler;
import com.brinelia.h.callback.MessageAlertListener;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.ScreenUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FileChooserChromeClient;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.app.weight.ShareMenuListener;
import com.brinelia.app.weight.Swipe.SwipeBackActivity;
import com.brinelia.app.weight.WebViewBackListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * web详情页
 */
@SuppressLint("JavascriptInterface")
public class WebDetailOpenNewActivity extends SwipeBackActivity implements View.OnTouchListener, ShareCallback, MessageAlertListener, ShareMenuListener, WebViewBackListener {
	/**
	 * One reference shared by all instances; each instance keeps its own WebView in ownWebView and
	 * puts it back here in onResume, so the methods below act on the WebView of the instance
	 * resumed last.
	 */
	static CustomWebView myWebView;
	private CustomWebView ownWebView;
	private static final int ALIM_PAY = 100;
	private static final int WEIXIN_PAY = 101;
	private static final int REQUEST_SINA_SHARE = 115;
	private static final int REQUEST_CART_EDIT = 116;
	public static final int LOAD_PAYMENT_URL = 117;
	private static final int REQUEST_MESSAGE_CENTER = 120;
	private static final int HANDLER_VIEW_TITLE = 333;
	private static final int HANDLER_VIEW_BAR_TYPE = 334;
	private static final int HANDLER_VIEW_BAR_BUTTON = 335;
	private static final int WX_AUTH_LOGIN = 3;
	public static final int HANDLER_WX_AUTH_LOGIN_SUCCESS = 111;
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * WeChat payment outcome codes kept in weixin_pay_result: onResume loads failUrl for -1, 2 and
	 * -2 and successUrl for 1, while 0 means no result is pending.
	 */
	private static final int WX_PAY_CANCLE = -1;
	private static final int WX_PAY_SUCCESS = 1;
	private static final int WX_PAY_FINISH = 2;
	private static final int WX_PAY_ERROR = -2;
	public static final int REQUEST_LOGIN = 114;
	/**
	 * Thumbnail source for WeChat shares, cleared in onCreate; shareBitmapJs below is filled by
	 * initShowShareMenu and used only while isJsShare is true.
	 */
	public static Bitmap shareBitmap;
	public static Bitmap shareBitmapJs;
	public static int weixin_pay_result = 0;
	/** web详情页 微信支付失败的 */
	public static String failUrl = null;
	/** web详情页 微信支付成功的 */
	public static String successUrl = null;
	/**
	 * Mode values given to setPageWebViewCallback: Weibo passes SHARE_CLIENT, QQ and QQ zone pass
	 * SHARE_ALL_IN_ONE, WeChat passes 0.
	 */
	public static final int SHARE_CLIENT = 1;
	public static final int SHARE_ALL_IN_ONE = 2;
	/** 页面的加载圈圈 */
	ProgressBar my_progressbar;
	private LinearLayout btn_header_back;
	public String callback;
	TextView view_title;
	private ImageView left_share;
	PtrClassicFrameLayout mPtrFrame;
	private ImageView right_cart;
	private LinearLayout headerView;
	private RelativeLayout right_more;
	private ShareDialog shareDialog;
	private TextView right_edit;
	/**
	 * Page to load, taken from the "url" extra; checkTitle and checkDyr parse its query string.
	 */
	private String redirectUrl = "";
	private String originalUrl = "";
	String payment_id = null;
	static boolean weixinPay = true;
	LinearLayout noNetworkLayout;
	Button noNetworkRetry;
	private static FrameLayout webViewParentLayout;
	ImageView goTop;
	/**
	 * Static, so a new instance starts with the message badge state last set by messageShowAlert
	 * on any instance.
	 */
	private static boolean MESSAGE_IS_ALERT = false;
	private ImageView right_more_alert;
	boolean isPullToRefresh = false;
	public boolean isJsShare;
	/**
	 * Created with this activity as context when the field is initialised; only sendPayReq uses
	 * it, while sharing goes through wxApi.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	PayReq req;
	IWXAPI wxApi;
	ShareContent pageConfig;
	private ShareContent pageConfigJs;
	String detailImageUrl = "";
	String paymentType = "";
	public String loginRedirectUrl = "";
	PageConfig pageConfigModel;
	/**
	 * Stack of page titles; handleWebViewBack pops it to restore the previous title.
	 */
	List<String> titles = new ArrayList<String>();
	public static Handler openHandler = new WebDetailReloadHandler();
	public ShareCallback webViewCallback;

	FileChooserChromeClient myWebChromeClient = new OpenNewChromeClient(
			this);

	View.OnClickListener myWechatOnclickListener = new OpenNewWechatShareClickListener(
			this);
	View.OnClickListener myQQOnclickListener = new OpenNewQqShareClickListener(
			this);
	View.OnClickListener mySinaWeiBoOnclickListener = new OpenNewWeiboShareClickListener(
			this);
	final ResponseHandler httpHandler = new OpenNewPayResponseHandler(this);
	@SuppressLint("HandlerLeak")
	Handler mHandler = new WebDetailMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run before initData because setOnEvent in initData hides header views that
		// init looks up; initView needs redirectUrl from initData before it loads the page.
		setContentView(R.layout.activity_web_detail);
		TAG = "WebDetailOpenNewActivity";
		setEdgeFromLeft();
		shareBitmap = null;
		init();
		initData();
		initHeader();
		initView();
		initShare();
		// Registers for message-badge updates (messageShowAlert); onDestroy removes the
		// registration.
		Hgj.getInstance().getUiHelper().addListener(this);
		// Runs after initView so myWebView exists; checkTitle may hand the URL to
		// WebDetailActivity when it carries openNew=1.
		if (!StringUtils.isEmpty(redirectUrl)) {
			checkTitle(redirectUrl);
			checkDyr(redirectUrl);
		}
		registerForContextMenu(myWebView);
	}

	/**
	 * Takes the shared API object from the application; it is used for share requests.
	 */
	private void initShare() {
		wxApi = Hgj.getInstance().getWxApi();
	}

	private void setOnEvent() {
		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		String url = redirectUrl;
		if (redirectUrl.indexOf("?") > 0) {
			url = redirectUrl.substring(0, redirectUrl.indexOf("?"));
		}
		if (AddressManager.getUrlMap().get(url)!=null) {
			com.umeng.analytics.MobclickAgent.onEvent(this, ((NavLink) AddressManager.getUrlMap().get(url)).getEvent(), redirectUrl);
		}
	}

	/**
	 * Each share getter uses the same precedence: a default value, then a non-empty field of
	 * pageConfig, then a non-empty field of pageConfigJs when isJsShare is true. Here the default
	 * is the URL the WebView currently shows.
	 */
	final String getShareTargetUrl() {
		String url = myWebView.getUrl();

		if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getHref())) {
			url = pageConfig.getHref();
		}
		if (isJsShare && pageConfigJs != null
				&& !StringUtils.isEmpty(pageConfigJs.getHref())) {
			url = pageConfigJs.getHref();
		}
		return url;
	}

	/** 处理分享图片地址 */
	final String getShareImageUrl() {
		String url = "http://img001.leshop.example/public/images/36/5d/56/411ac2892b5b96f69d474b511a65cb1df8ebe9a9.png";
		// The detail image replaces the fixed default only while the current URL contains the
		// DETAIL address.
		if (!StringUtils.isEmpty(detailImageUrl)
				&& myWebView.getUrl().contains(
						AddressManager.resolveUrl("DETAIL"))) {
			url = detailImageUrl;
		}
		if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getImg())) {
			url = pageConfig.getImg();
		}
		if (isJsShare && pageConfigJs != null
				&& !StringUtils.isEmpty(pageConfigJs.getImg())) {
			url = pageConfigJs.getImg();
		}
		return url;
	}

	/**
	 * Every type value yields the same default text, so the result changes only through the desc
	 * of pageConfig or, with isJsShare, pageConfigJs.
	 */
	final String getSharePageDesc(int type) {
		String desc = "乐购商城，好物送万家。";
		switch (type) {
		case 2:
			desc = "乐购商城，好物送万家。";
			break;
		case 3:
			desc = "乐购商城，好物送万家。";
			break;
		}
		if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getDesc())) {
			desc = pageConfig.getDesc();
		}
		if (isJsShare && pageConfigJs != null
				&& !StringUtils.isEmpty(pageConfigJs.getDesc())) {
			desc = pageConfigJs.getDesc();
		}
		return desc;
	}

	final String getSharePageTitle() {
		String title = myWebView.getTitle();

		if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getTitle())) {
			title = pageConfig.getTitle();
		}
		if (isJsShare && pageConfigJs != null
				&& !StringUtils.isEmpty(pageConfigJs.getTitle())) {
			title = pageConfigJs.getTitle();
		}
		return title;
	}

	/**
	 * Registers this page as the share callback in SHARE_CLIENT mode and opens WBShareActivity for
	 * a result under REQUEST_SINA_SHARE; onActivityResult has no branch for that code beyond
	 * calling super.
	 */
	final void shareToWeibo() {
		Hgj.getInstance().setPageWebViewCallback(this,
				SHARE_CLIENT);
		Intent sharetoWB = new Intent(this, WBShareActivity.class);
		sharetoWB.putExtra("title", getSharePageTitle());
		sharetoWB.putExtra("desc", getSharePageDesc(3));
		sharetoWB.putExtra("targetUrl", getShareTargetUrl());
		sharetoWB.putExtra("imageUrl", getShareImageUrl());
		sharetoWB.putExtra("isOpenNew", true);
		sharetoWB.putExtra("appName", "乐购商城");
		startActivityForResult(sharetoWB, REQUEST_SINA_SHARE);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/** 初始化页面参数 */
	private void initData() {
		// Clears the static payment result so that this instance's onResume does not replay a
		// value left by an earlier page.
		weixin_pay_result = 0;
		Intent intent = getIntent();
		redirectUrl = intent.getStringExtra("url");
		originalUrl = intent.getStringExtra("original_url");
		// A page opened with isOpenNew true skips both the empty-URL check and the analytics
		// event.
		boolean isOpenNew = intent.getBooleanExtra("isOpenNew", false);
		if (!isOpenNew) {
			if (intent == null || StringUtils.isEmpty(redirectUrl)) {
				finishs();
				return;
			}
			setOnEvent();
		}
	}

	/** 初始化界面的变量 */
	private void init() {
		my_progressbar = (ProgressBar) findViewById(R.id.my_progress);
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);
		headerView = (LinearLayout) findViewById(R.id.header);
		right_more = (RelativeLayout) findViewById(R.id.right_more);
		right_more_alert = (ImageView) findViewById(R.id.right_more_alert);
		// Badge state comes from the static flag, so a badge shown by an earlier instance appears
		// here too.
		right_more_alert.setVisibility(MESSAGE_IS_ALERT ? View.VISIBLE : View.GONE);
		mPtrFrame = (PtrClassicFrameLayout) this
				.findViewById(R.id.ptr_frame);
	}

	private void initPtrFrame() {
		// header refresh
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new OpenNewRefreshHandler(this));
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.setPullToRefresh(false);
		mPtrFrame.setKeepHeaderWhenRefresh(true);

	}

	final void initGoTop() {
		goTop.setVisibility(View.VISIBLE);
		goTop.setOnClickListener(new OpenNewScrollTopClickListener(this));
	}

	/** 初始化webView */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initView() {
		// The previous static WebView, possibly another instance's, is handed to the constructor
		// before the static reference is pointed at the new one.
		myWebView = new CustomWebView(this, myWebView);
		ownWebView = myWebView;
		myWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		myWebView.setVerticalScrollBarEnabled(false);
		webViewParentLayout = (FrameLayout) findViewById(R.id.webViewParent);
		goTop = (ImageView) findViewById(R.id.goTop);
		noNetworkLayout = (LinearLayout) findViewById(R.id.noNetwork);
		noNetworkLayout.setOnClickListener(new OpenNewEmptyClickListener(this));
		noNetworkRetry = (Button) findViewById(R.id.noNetworkRetry);
		// Settings, bridge and clients are set before loadUrl so the first request already runs
		// with them; cookies are synced first so that request carries the stored session.
		WebViewUtils.configureWebView(myWebView);
		// Exposes the bridge object to page scripts under the name "stub".
		myWebView.addJavascriptInterface(new OpenNewJsBridge(this), "stub");
		setWebViewClient();
		myWebChromeClient.setListener(this);
		myWebView.setWebChromeClient(myWebChromeClient);
		WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
		my_progressbar.setVisibility(View.VISIBLE);
		// The original URL is sent as referer so the loaded page can see where it was opened from.
		myWebView.loadUrl(redirectUrl, WebViewUtils.getHeadersWithReferer(originalUrl));
		initPtrFrame();
		myWebView.setOnTouchListener(new GoTopTouchListener(this));
		// The WebView is attached to its parent only after it is configured and loading has begun.
		webViewParentLayout.addView(myWebView);
	}

	@SuppressWarnings("deprecation")
	private void setWebViewClient() {
		// This activity is passed both as context and as listener, together with mHandler; the
		// bridge client sends share events (showShareMenu, snshareTo) and back requests
		// (handleWebViewBack) back here.
		WebDetailOpenNewUrlHandler urlHandler = new WebDetailOpenNewUrlHandler(
				this, this, mHandler);
		WebViewBridgeClient bridgeClient = new OpenNewWebViewClient(this, urlHandler, myWebView); 
		bridgeClient.setShareHandler(this);
		bridgeClient.setBackHandler(this);
		myWebView.setWebViewClient(bridgeClient);
	}

	/** 显示右上角更多菜单Popup */
	final void showPopupWindow(final View anchorView, int[] location) {
		final LayoutInflater inflater = LayoutInflater.from(this);
		final View popupView = inflater.inflate(R.layout.header_more_nouse,
				null);
		// A focusable popup 150 dp wide; the transparent background drawable lets a touch outside
		// the popup dismiss it.
		final PopupWindow popupWindow = new PopupWindow(popupView,
				FileUtils.dp2px(this, 150), ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// 设置Touchable
		popupWindow.setTouchable(true);

		// 设置TouchInterceptor
		popupWindow.setTouchInterceptor(new TouchLogListener(this));
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				this.getResources().getColor(android.R.color.transparent)));
		RelativeLayout login = (RelativeLayout) popupView
				.findViewById(R.id.header_more_nouse_message);
		RelativeLayout qq = (RelativeLayout) popupView
				.findViewById(R.id.header_more_nouse_home);
		RelativeLayout sina_weibo = (RelativeLayout) popupView
				.findViewById(R.id.header_more_nouse_search);
		RelativeLayout alim = (RelativeLayout) popupView
				.findViewById(R.id.header_more_nouse_all);
		ImageView loginimg = (ImageView) popupView
				.findViewById(R.id.header_more_nouse_message_img);

		// Each of the four rows gets a listener holding the popup so it can dismiss it after
		// handling the click.
		login.setOnClickListener(new LoginOrMessageClickListener(this,
				popupWindow));
		qq.setOnClickListener(new OpenNewHomeClickListener(this, popupWindow));
		sina_weibo.setOnClickListener(new OpenNewSearchClickListener(this,
				popupWindow));
		alim.setOnClickListener(new AllMenuHideClickListener(this, popupWindow));

		if (MESSAGE_IS_ALERT) {
			loginimg.setVisibility(View.VISIBLE);
		} else {
			loginimg.setVisibility(View.GONE);
		}

		// The y offset is the status bar plus 7/8 of a 44 dp bar, divided first. Example: 44 dp at
		// density 3 is 132 px; 132 / 8 = 16, times 7 = 112; with a 72 px status bar the popup sits
		// at y = 184.
		int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
		int buttomH = FileUtils.dp2px(this, 44);
		popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0],
				statusBarHeight + buttomH / 8 * 7);
	}

	@SuppressWarnings("deprecation")
	final void showAllMenu(boolean isJsShare) {
		// A non-JS menu drops the page-supplied share content and unhooks the three share
		// activities, so the share uses pageConfig and no result goes back to the page.
		this.isJsShare = isJsShare;
		if (!isJsShare) {
			pageConfigJs = null;
			shareBitmapJs = null;
			WBShareActivity.webViewCallback = null;
			WXEntryActivity.webViewCallback = null;
			QQShareActivity.webViewCallback = null;
		}
		// The dialog is built once and reused, so its platform list is fixed by pageConfig as it
		// stood on the first open.
		if (shareDialog == null) {
			if (pageConfig != null && pageConfig.getShareList() != null
					&& pageConfig.getShareList().size() > 0) {
				shareDialog = new ShareDialog(this, this, myWebView,
						pageConfig.getShareList());
			} else {
				shareDialog = new ShareDialog(this, this, myWebView);
			}
			shareDialog.setWechatListener(myWechatOnclickListener, 0);
			shareDialog.setWechatListener(myWechatOnclickListener, 1);
			shareDialog.setQqListener(myQQOnclickListener, 0);
			shareDialog.setQqListener(myQQOnclickListener, 1);
			shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
		}
		shareDialog.show();
	}

	/**
	 * Maps a platform index to a share: 0 WeChat session, 1 WeChat timeline, 2 QQ friend, 3 QQ
	 * zone, 4 Weibo; any other value does nothing.
	 */
	private void showOneMenu(int type) {
		switch (type) {
		case 0:
			shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
			break;
		case 1:
			shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
			break;
		case 2:
			shareToQQFriend(getSharePageTitle(), getSharePageDesc(0),
					getShareTargetUrl(), getShareImageUrl(), "乐购商城");
			break;
		case 3:
			shareToQzone(getSharePageTitle(), getSharePageDesc(2),
					getShareTargetUrl(), getShareImageUrl());
			break;
		case 4:
			shareToWeibo();
			break;
		}
	}

	/** 根据链接参数弹出分享菜单，或直接分享到指定平台 */
	final void checkShareMenu(String url) {
		// URLs carrying openNew, in either case, trigger neither the menu nor a direct share.
		if (url.contains("openNew") || url.contains("opennew")) {
			return;
		}
		// Unlike showAllMenu, this builds a new dialog on every matching URL, so it reflects the
		// current pageConfig.
		if (url.contains("showShareMenu")) {
			if (pageConfig != null && pageConfig.getShareList() != null
					&& pageConfig.getShareList().size() > 0) {
				shareDialog = new ShareDialog(this, this, myWebView,
						pageConfig.getShareList());
			} else {
				shareDialog = new ShareDialog(this, this, myWebView);
			}
			shareDialog.setWechatListener(myWechatOnclickListener, 0);
			shareDialog.setWechatListener(myWechatOnclickListener, 1);
			shareDialog.setQqListener(myQQOnclickListener, 0);
			shareDialog.setQqListener(myQQOnclickListener, 1);
			shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
			shareDialog.show();
		} else if (url.contains("socialShareTo")) {
			// getQueryParameter returns null when the name appears only outside the query, which
			// the isEmpty check covers. Matching is by substring in this order. Example:
			// socialShareTo=timeline reaches shareToWechat with scene 1.
			String platform = Uri.parse(url).getQueryParameter("socialShareTo");
			if (!StringUtils.isEmpty(platform)) {
				if (platform.contains("weixinfriend")) {
					shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
				} else if (platform.contains("timeline")) {
					shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
				} else if (platform.contains("qq")) {
					shareToQQFriend(getSharePageTitle(), getSharePageDesc(0),
							getShareTargetUrl(), getShareImageUrl(), "乐购商城");
				} else if (platform.contains("qzone")) {
					shareToQzone(getSharePageTitle(), getSharePageDesc(2),
							getShareTargetUrl(), getShareImageUrl());
				} else if (platform.contains("weibo")) {
					shareToWeibo();
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	final void shareToWechat(int scene, String title, String description) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = getShareTargetUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		// Thumbnail precedence: the bundled link image, then shareBitmap scaled to 120x120, then
		// shareBitmapJs when isJsShare is true.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.link_img);
		if (shareBitmap != null) {
			thumb = Bitmap.createScaledBitmap(shareBitmap,
					120, 120, true);
		}
		if (isJsShare && shareBitmapJs != null) {
			thumb = Bitmap.createScaledBitmap(shareBitmapJs,
					120, 120, true);
		}
		msg.setThumbImage(thumb);
		Hgj.getInstance().setPageWebViewCallback(this,
				0);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id that tags this request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Scene 0 sends to a chat session; any other value posts to the timeline.
		req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		com.umeng.analytics.MobclickAgent.onEvent(this, "snshares", scene == 0 ? "微信好友" : "微信朋友圈");
		wxApi.sendReq(req);
		// Only a thumbnail this method created is recycled. createScaledBitmap can return its
		// source when the size already matches, and the identity check keeps the shared bitmaps
		// alive.
		if (thumb != shareBitmap && thumb != shareBitmapJs) {
			thumb.recycle();
		}
	}

	final void shareToQQFriend(String title, String description,
			String targetUrl, String imageUrl, String appname) {
		Hgj.getInstance().setPageWebViewCallback(this,
				SHARE_ALL_IN_ONE);
		Bundle params = new Bundle();
		// Request type 1 with a single image URL string; share_type 0 tells QQShareActivity to
		// share to a friend, and the activity is not started for a result.
		params.putInt("req_type", 1);

		params.putString("title", title);
		params.putString("summary", description);
		params.putString("targetUrl", targetUrl);
		// 该条分享信息的缩略图
		params.putString("imageUrl", imageUrl);
		params.putString("appName", appname);
		com.umeng.analytics.MobclickAgent.onEvent(this, "snshares", "QQ好友");
		Intent qqIntent = new Intent(this, QQShareActivity.class);
		qqIntent.putExtra("share_params", params);
		qqIntent.putExtra("share_type", 0);

		startActivity(qqIntent);

	}

	final void shareToQzone(String title, String description, String targetUrl,
			String imageUrl) {
		Hgj.getInstance().setPageWebViewCallback(this,
				SHARE_ALL_IN_ONE);
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		// 分享的消息摘要
		params.putString("summary", description);
		// 分享的内容跳转URL
		params.putString("targetUrl", targetUrl);
		// 分享的图片, 以ArrayList<String>的类型传入
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imageUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		com.umeng.analytics.MobclickAgent.onEvent(this, "snshares", "QQ空间");
		Intent qqIntent = new Intent(this, QQShareActivity.class);
		qqIntent.putExtra("share_params", params);
		qqIntent.putExtra("share_type", 1);
		startActivity(qqIntent);

	}

	/** 根据支付参数生成微信支付请求 */
	final void genWeixinPayReq(JSONObject payInfo) {
		// Reuses one PayReq and overwrites its fields from the JSON keys; a null payInfo leaves
		// any earlier request unchanged.
		if (payInfo != null) {
			if (req == null) {
				req = new PayReq();
			}
			req.appId = "YOUR_WECHAT_PAY_APP_ID";
			req.sign = payInfo.getString("sign");
			req.timeStamp = payInfo.getString("timestamp");
			req.nonceStr = payInfo.getString("noncestr");
			req.partnerId = payInfo.getString("partnerid");
			req.prepayId = payInfo.getString("prepayid");
			req.packageValue = payInfo.getString("package");
		}
	}

	/**
	 * Sends whatever genWeixinPayReq last filled in, so it must be called after that method.
	 */
	final void sendPayReq() {
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		msgApi.sendReq(req);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another instance may have replaced the static WebView while this one was hidden, so it
		// is pointed back at this instance's own.
		myWebView = ownWebView;
		if (myWebView != null) {
			try {
				WebViewUtils.resumeWebView(myWebView);
			} catch (Exception e) {
				// A failure while resuming the WebView is reported to analytics and does not stop
				// onResume.
				com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG
						+ " onResume resumeTimers");
			}
			WebViewUtils.syncCookies(Hgj.getInstance(),
					myWebView);
		}
		// 统计时长
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);

		// Consumes a pending payment result once: failure codes load failUrl, success loads
		// successUrl, and the reset to 0 stops a reload on the next resume.
		if (weixin_pay_result != 0) {
			switch (weixin_pay_result) {
			case WX_PAY_CANCLE:
			case WX_PAY_FINISH:
			case WX_PAY_ERROR:
				my_progressbar.setVisibility(View.VISIBLE);
				myWebView
						.loadUrl(failUrl, WebViewUtils.getDefaultHeaders());
				break;
			case WX_PAY_SUCCESS:

				my_progressbar.setVisibility(View.VISIBLE);
				myWebView.loadUrl(successUrl,
						WebViewUtils.getDefaultHeaders());
				break;
			}
			weixin_pay_result = 0;
		}
		if (!StringUtils.isEmpty(redirectUrl)) {
			// openNew=1 is stripped before the header flags are reapplied, so resuming does not
			// open WebDetailActivity again.
			checkTitle(redirectUrl.replace("openNew=1", "").replace("opennew=1", ""));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Pauses the WebView currently held in the static field; errors go to analytics.
			WebViewUtils.pauseWebView(myWebView);
		} catch (Exception e) {
			com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG
					+ " onPause pauseTimers");
		}
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onShake() {
		super.onShake();
		// Calls the page's shaked function with this activity's tag as its argument.
		myWebView.loadUrl("javascript:shaked('" + TAG + "')");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, is handled here: it steps back in
		// WebView history when possible, otherwise it finishes. It is consumed either way, and
		// held-key repeats go to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (myWebView != null && myWebView.canGoBack()) {
				handleWebViewBack();
			} else {
				finishs();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		Hgj.getInstance().getUiHelper().removeListener(this);
		ShareCallback.release(this);
		// Tears down only this instance's WebView and clears the static reference only if it still
		// points there, so another live instance keeps its own.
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

	final void checkDyr(String url) {
		// Matches only "?dyr=", so dyr is read only when it is the first query parameter. Example:
		// "p?dyr=7" stores "7", while "p?a=1&dyr=7" is ignored. After storing the value, cookies
		// are synced into the WebView again.
		if (url.contains("?dyr=")) {
			Uri uri = Uri.parse(url);
			String dyr = uri.getQueryParameter("dyr");
			if (!StringUtils.isEmpty(dyr)) {
				Hgj.getInstance().putPreference(
						"rj329jd988h834hf43", dyr);
				WebViewUtils.syncCookies(Hgj.getInstance(),
						myWebView);
			}
		}
	}

	/** 链接包含hyd时隐藏标题栏 */
	final void checkHydUrl(String url) {
		// Case-insensitive match; hiding the header's parent FrameLayout hides the whole title
		// bar.
		if (url.toLowerCase().contains("hyd")) {
			((FrameLayout) headerView.getParent()).setVisibility(View.GONE);
		} else {
			((FrameLayout) headerView.getParent()).setVisibility(View.VISIBLE);
		}
	}

	/** 处理webview的title显示跟隐藏，包括右上角是否显示按钮 */
	final void checkTitle(int titleName) {
		// Sets the share, cart and more buttons for codes 0, 1, 2, 3, 5 and 6; code 4 and any
		// other value leave them unchanged.
		switch (titleName) {
		case 0:
			left_share.setVisibility(View.GONE);
			right_cart.setVisibility(View.GONE);
			right_more.setVisibility(View.GONE);
			break;
		case 1:
			left_share.setVisibility(View.GONE);
			right_cart.setVisibility(View.VISIBLE);
			right_more.setVisibility(View.GONE);
			break;
		case 2:
			left_share.setVisibility(View.VISIBLE);
			right_cart.setVisibility(View.GONE);
			right_more.setVisibility(View.GONE);
			break;
		case 3:
			left_share.setVisibility(View.GONE);
			right_cart.setVisibility(View.VISIBLE);
			right_more.setVisibility(View.VISIBLE);
			break;
		case 5:
			left_share.setVisibility(View.GONE);
			right_cart.setVisibility(View.VISIBLE);
			right_more.setVisibility(View.GONE);
			break;
		case 6:
			left_share.setVisibility(View.GONE);
			right_cart.setVisibility(View.GONE);
			right_more.setVisibility(View.VISIBLE);
			break;

		}
	}

	public void checkTitleIcon(final String url, boolean isOpenNew) {

		// Runs only for pages not opened as openNew. A URL with no NavLink entry, or a failed
		// cast, leaves barType at 0, which falls back to URL matching in checkBarOld.
		if (!isOpenNew) {
			Looper.getMainLooper();
			int barType = 0;
			try {
				barType = ((NavLink) AddressManager.getUrlMap().get(url))
						.getBar_type();
			} catch (Exception e) {
			}
			// The more button is hidden first, and only bar type 3 shows it again; showTitleBar
			// takes (share, cart, edit).
			right_more.setVisibility(View.GONE);
			switch (barType) {
			case 0:
				checkBarOld(url);
				break;
			case 1:
				showTitleBar(false, true, false);
				break;
			case 2:
				showTitleBar(true, false, false);
				break;
			case 3:
				showTitleBar(false, true, false);
				right_more.setVisibility(View.VISIBLE);
				break;
			case 4:
				showTitleBar(false, false, true);
				break;
			case 5:
				showTitleBar(false, true, true);
				break;
			case 6:
				showTitleBar(true, false, true);
				break;
			case 7:
				showTitleBar(true, true, true);
				break;
			case 8:
				showTitleBar(false, false, false);
				break;
			default:
				checkBarOld(url);
				break;
			}
		}

	}

	public boolean getIsShare(String url, String fullUrl) {
		if (!url.equals(AddressManager.getAddressConfig().getHost_url())
				&& !url.equals(AddressManager.resolveUrl("HOME"))
				&& !url.equals(AddressManager.resolveUrl("TEMAI"))
				&& !url.equals(AddressManager.resolveUrl("CATG"))
				&& !url.equals(AddressManager.resolveUrl("MINE"))
				&& !url.equals(AddressManager.resolveUrl("MINE_PHP"))
				&& url.equals(AddressManager.resolveUrl("YUSHOU"))) {
		}
		// The result is true exactly when fullUrl contains "snshare".
		return fullUrl.contains("snshare");
	}

	private void checkBarOld(String url) {
		// Checks run in order and the first match wins. Example: a URL containing both "huodong"
		// and "shop" gets the share button, not the cart. The cart page also turns the edit text
		// into a button that opens cart editing.
		if (url.equals(AddressManager.resolveUrl("CART"))) {
			showTitleBar(false, false, true);
			right_edit.setText(R.string.cart_edit);
			right_edit.setOnClickListener(new EditCartClickListener(this));
		} else if (url.equals(AddressManager.resolveUrl("CART_EDIT"))) {
			showTitleBar(false, false, false);
		} else if (url.contains("huodong")
				|| url.contains("showSpokesPersonTaskDtl")) {
			showTitleBar(true, false, false);
		} else if (url.equals(AddressManager.resolveUrl("TAG"))
				|| url.equals(AddressManager.resolveUrl("DK"))
				|| url.contains("shop")) {
			showTitleBar(false, true, false);
		} else if (url.equals(AddressManager.resolveUrl("DETAIL"))
				|| url.equals(AddressManager.resolveUrl("ITEM"))) {
			showTitleBar(false, true, false);
			right_more.setVisibility(View.VISIBLE);
		} else {
			showTitleBar(false, false, false);
		}
	}

	/**
	 * Sets the left share button, the cart icon and the edit text to shown or gone from the three
	 * flags in that order.
	 */
	private void showTitleBar(boolean left, boolean cart, boolean edit) {
		if (left) {
			left_share.setVisibility(View.VISIBLE);
		} else {
			left_share.setVisibility(View.GONE);
		}
		if (cart) {
			right_cart.setVisibility(View.VISIBLE);
		} else {
			right_cart.setVisibility(View.GONE);
		}
		if (edit) {
			right_edit.setVisibility(View.VISIBLE);
		} else {
			right_edit.setVisibility(View.GONE);
		}
	}

	final void checkTitle(String url) {
		// count only records whether any known parameter name appears anywhere in the URL. A name
		// found only outside the query makes getQueryParameter return null, which the
		// TextUtils.isEmpty checks below treat as absent.
		int count = 0;
		String naviBar = "";
		String openNew = "";
		String snshare = "";
		String cartBtn = "";
		String pageTitle = "";
		Uri uri = Uri.parse(url);

		if (url.contains("naviBar")) {
			count++;
			naviBar = uri.getQueryParameter("naviBar");
		}
		if (url.contains("openNew")) {
			count++;
			openNew = uri.getQueryParameter("openNew");
		}
		if (url.contains("snshare")) {
			count++;
			snshare = uri.getQueryParameter("snshare");
		}
		if (url.contains("cartBtn")) {
			count++;
			cartBtn = uri.getQueryParameter("cartBtn");
		}
		if (url.contains("pageTitle")) {
			count++;
			pageTitle = uri.getQueryParameter("pageTitle");
		}

		// With any flag present, the header is hidden only for naviBar=0. Example:
		// "p?naviBar=0&cartBtn=1" hides the header and shows the cart, and the share button is
		// left unchanged.
		if (count != 0) {
			if (!TextUtils.isEmpty(naviBar) && naviBar.equals("0")) {
				((FrameLayout) headerView.getParent()).setVisibility(View.GONE);
			} else if (!TextUtils.isEmpty(naviBar) && naviBar.equals("1")) {
				((FrameLayout) headerView.getParent()).setVisibility(View.VISIBLE);
			} else {
				((FrameLayout) headerView.getParent()).setVisibility(View.VISIBLE);
			}
			// openNew=1 stops the current load, steps back in this WebView's history if possible,
			// and opens the URL without the flag in WebDetailActivity, passing the current URL as
			// original_url.
			if (!TextUtils.isEmpty(openNew) && openNew.equals("1")) {
				url = url.replace("openNew=1", "").replace("opennew=1", "");
				dismissLoadingDialog();
				myWebView.stopLoading();
				if (myWebView.canGoBack()) {
					handleWebViewBack();
				}
				Intent intent = new Intent(this, WebDetailActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("original_url", WebViewUtils.getCurrentUrl(myWebView));
				startActivitys(intent);
			}
			// snshare and cartBtn values other than "0" or "1" leave their buttons as they were.
			if (!TextUtils.isEmpty(snshare) && snshare.equals("0")) {
				left_share.setVisibility(View.GONE);
			} else if (!TextUtils.isEmpty(snshare) && snshare.equals("1")) {
				left_share.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(cartBtn) && cartBtn.equals("0")) {
				right_cart.setVisibility(View.GONE);
			} else if (!TextUtils.isEmpty(cartBtn) && cartBtn.equals("1")) {
				right_cart.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void messageShowAlert(boolean isShow) {
		// The static flag is updated so that later instances and the more-menu popup show the same
		// badge state.
		MESSAGE_IS_ALERT = isShow;
		if (isShow) {
			right_more_alert.setVisibility(View.VISIBLE);
		} else {
			right_more_alert.setVisibility(View.GONE);
		}

	}

	public void check() {
		// Each call starts a new background thread running a PayRunnable.
		final Runnable checkRunnable = new PayRunnable(this);
		final Thread checkThread = new Thread(checkRunnable);
		checkThread.start();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the view still handles it.
		return false;
	}

	/** page share */
	@Override
	public void callbackPageShare(String callback, boolean isSharePage) {
		WebViewUtils.callJsCallback(myWebView, pageConfig, callback, isSharePage);
	}

	/** webview execute callback */
	@Override
	public void callback(String result) {
		if (StringUtils.isEmpty(callback))
			return;
		if (myWebView == null)
			return;
		final String javascript = "javascript:" + callback + "('" + result
				+ "')";
		myWebView.loadUrl(javascript);
	}

	final void checkTitleHeader(int str) {
		// 0 hides the header, 1 shows it, and any other value leaves it unchanged.
		switch (str) {
		case 0:
			((FrameLayout) headerView.getParent()).setVisibility(View.GONE);
			break;
		case 1:
			((FrameLayout) headerView.getParent()).setVisibility(View.VISIBLE);
			break;
		}
	}

	private void initHeader() {
		// Share and cart start hidden and the title empty until a URL flag or bar type turns them
		// on; the more button starts visible and opens the popup menu.
		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		btn_header_back.setOnClickListener(new OpenNewBackClickListener(this));
		view_title.setText("");
		left_share.setOnClickListener(new MenuCloseClickListener(this));
		right_cart.setOnClickListener(new OpenNewCartClickListener(this));
		right_more.setVisibility(View.VISIBLE);
		right_more.setOnClickListener(new PopupShowClickListener(this));
	}

	@Override
	public void snshareTo(String platId, String callback) {
		this.callback = callback;
		WBShareActivity.webViewCallback = this;
		WXEntryActivity.webViewCallback = this;
		QQShareActivity.webViewCallback = this;
		// platId must be a decimal number, or Integer.valueOf throws NumberFormatException.
		showOneMenu(Integer.valueOf(platId));
	}

	@Override
	public void showShareMenu(String title, String callback) {
		// The title argument holds share JSON; when present it becomes pageConfigJs before the
		// menu opens in JS-share mode.
		if (!StringUtils.isEmpty(title)) {
			initShowShareMenu(title);
		}
		this.callback = callback;
		WBShareActivity.webViewCallback = this;
		WXEntryActivity.webViewCallback = this;
		QQShareActivity.webViewCallback = this;
		showAllMenu(true);
	}

	public void initShowShareMenu(String title) {
		showLoadingDialog();
		// Maps the ShareInfo description, link, title and image into pageConfigJs and offers a
		// fixed list of five platforms.
		ShareInfo shareInfo = JSONObject.parseObject(title, ShareInfo.class);
		if (shareInfo != null) {
			pageConfigJs = new ShareContent();
			pageConfigJs.setDesc(shareInfo.getDescription());
			pageConfigJs.setHref(shareInfo.getLink());
			pageConfigJs.setTitle(shareInfo.getTitle());
			pageConfigJs.setImg(shareInfo.getImage());
			ArrayList<String> list = new ArrayList<String>();
			list.add("weixinfriend");
			list.add("timeline");
			list.add("qq");
			list.add("qzone");
			list.add("weibo");
			pageConfigJs.setShareList(list);

			if (!StringUtils.isEmpty(shareInfo.getImage())) {
				try {
					// Picasso's get() downloads the image synchronously; on failure the error is
					// logged and shareBitmapJs keeps its earlier value.
					shareBitmapJs = com.squareup.picasso.Picasso.with(Hgj.getInstance())
							.load(shareInfo.getImage()).get();

				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.debug("test", "下载失败");
				}
			}

		}
		dismissLoadingDialog();
	}

	@Override
	public void handleWebViewBack() {
		// After going back, the title becomes the second-to-last entry and the last one is
		// removed. Example: [A, B, C] shows B and leaves [A, B]. With fewer than two entries the
		// index throws, the exception is swallowed, and the title stays.
		myWebView.goBack();
		try {
			view_title.setText(titles.get(titles.size() - 2));
			titles.remove(titles.size() - 1);
		} catch (Exception e) {

		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_MESSAGE_CENTER:
			// After a successful return from the message-center request, the message center is
			// opened.
			if (resultCode == RESULT_OK) {
				startActivitys(new Intent(this, MessageCenterActivity.class));
			}
			break;
		case REQUEST_LOGIN:
			if (resultCode == RESULT_OK) {
				// Cookies are synced first so the page loaded next sees the new login.
				WebViewUtils.syncCookies(Hgj.getInstance(),
						myWebView);
				if (!StringUtils.isEmpty(loginRedirectUrl)) {
					// A LIVE800 target opens in ChatLiveActivity and returns at once, leaving
					// loginRedirectUrl set. Any other target is loaded here and then cleared; with
					// no target the page reloads.
					if (loginRedirectUrl.contains(AddressManager
							.resolveUrl("LIVE800"))) {
						Intent intent = new Intent(this,
								ChatLiveActivity.class);
						intent.putExtra("url", loginRedirectUrl);
						intent.putExtra("original_url",
								WebViewUtils.getCurrentUrl(myWebView));
						startActivitys(intent);
						return;
					}
					myWebView.loadUrl(
							loginRedirectUrl,
							WebViewUtils.getDefaultHeaders());
					loginRedirectUrl = "";
				} else {
					myWebView.reload();
				}
			} else {
				// Leaving login without success closes this page.
				finishs();
			}
			break;
		case REQUEST_CART_EDIT:
			// The cart page is reloaded whatever the edit screen returned.
			myWebView.loadUrl(AddressManager.resolveUrl("CART"), WebViewUtils.getDefaultHeaders());
			break;
		}
		// Request code 333, the same value as HANDLER_VIEW_TITLE, reloads the page after the
		// switch has run.
		if (requestCode == HANDLER_VIEW_TITLE) {
			myWebView.reload();
		}
	}

}
