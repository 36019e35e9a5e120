/*
 * Turns WebView navigation into native screens and runs native actions requested by page script.
 * shouldOverrideUrlLoading sorts URLs by scheme. It marks http/https URLs with fromApp=1 and hands
 * them to routeUrl, which compares the path before '?' with AddressManager addresses and calls the
 * first matching WebActionHandler method. It starts a call for tel URLs. For URLs starting with
 * "hgj" it decodes a JSON payload, and handleJsAction dispatches on the payload's "action" field.
 * Script callbacks travel through handler objects placed in static fields of the target
 * activities. The static cartShopId and cartParams hold the last checkout cart between pages.
 */
package com.brinelia.app.weight;

import com.brinelia.app.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.CaptureActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.ReplenishCaptureActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.activity.WebDetailOpenNewActivity;
import com.brinelia.h.filter.BaseUrlFilter;
import com.brinelia.app.location.LocationCallback;
import com.brinelia.utils.JsonUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;

public class WebViewBridgeClient extends WebViewClient {

	String logTag = "MyWebViewClient";
	private final String captureAction = "CAPTURE_ACTION";
	/**
	 * Receives every routed http/https URL. routeUrl calls it without a null check, so the
	 * constructor must get a non-null handler.
	 */
	private WebActionHandler urlRouter;
	/**
	 * Set through setShareHandler and may stay null. The share actions check for null and do
	 * nothing without it.
	 */
	private ShareMenuListener shareHandler;
	/**
	 * May stay null. pageBack then falls back to WebView.goBack.
	 */
	private WebViewBackListener backHandler;


	/**
	 * Shop id from the cartShopId query parameter of the last CART_CHECKOUT URL, with 0 meaning no
	 * cart. It is static, so all instances share it. routeUrl sends ADDRESSMANAGER to its handler
	 * only while it is nonzero.
	 */
	public static int cartShopId = 0;

	/**
	 * Query string (text after '?') of that same checkout URL. It is set and cleared together with
	 * cartShopId.
	 */
	public static String cartParams = "";


	/**
	 * Only the handler is kept; the WebView argument is not stored.
	 */
	public WebViewBridgeClient(WebActionHandler urlHandler, WebView webView) {
		this.urlRouter = urlHandler;
		// loads the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	private void routeUrl(WebView webView, String url){
		String parentUrlStr = url;
		if(url.indexOf("?") > 0){
			parentUrlStr = url.substring(0, url.indexOf("?"));
		}
		// URLs claimed by BaseUrlFilter stop loading here, before any other route is tried.
		if (BaseUrlFilter.openHydIfListed(url)) {
			Looper.getMainLooper();
			webView.stopLoading();
		}else if((parentUrlStr.equals(AddressManager.resolveUrl("LOGIN_JAVA")) ||
				parentUrlStr.equals(AddressManager.resolveUrl("LOGIN_PHP")))){//登录
			urlRouter.handleLogin(webView, url);
		}else if(parentUrlStr.equals(AddressManager.resolveUrl("LOGOUT"))){
			urlRouter.handleLogout(webView, url);
		}else if(parentUrlStr.equals(AddressManager.resolveUrl("AdminItemManager"))){
			urlRouter.handleAdminItemManager(webView, url);
		}else if(parentUrlStr.equals(AddressManager.resolveUrl("HOME")) || parentUrlStr.equals(AddressManager.getAddressConfig().getHost_url())){ //主页
			urlRouter.handleHome(webView, url);
		} else if(parentUrlStr.equals(AddressManager.resolveUrl("TEMAI")) || parentUrlStr.startsWith(AddressManager.resolveUrl("TEMAI"))){ //特卖
			urlRouter.handleTemai(webView, url);
		} else if(parentUrlStr.equals(AddressManager.resolveUrl("YUSHOU"))){ // 预售
			urlRouter.handleYushou(webView, url);
		} else if(parentUrlStr.equals(AddressManager.resolveUrl("CATG"))){ // 分类
			urlRouter.handleCategory(webView, url);
		} else if(parentUrlStr.equals(AddressManager.resolveUrl("MINE"))){ // 我的
			urlRouter.handleMine(webView, url);
		} else if(parentUrlStr.equals(AddressManager.resolveUrl("CART"))){ // 购物车
			urlRouter.handleCart(webView, url);
		} else if(parentUrlStr.equals(AddressManager.resolveUrl("LIVE800")) || parentUrlStr.contains("support.example")){ // 在线客服
			urlRouter.handleCustomerService(webView, url);
		} else if(parentUrlStr.equals(AddressManager.resolveUrl("CONVENIENTSTORENEARBY"))){ // 附近便利店
			urlRouter.handleConvenientStoreNearby(webView, url);
		} else if(parentUrlStr.equals(AddressManager.resolveUrl("ADDRESSMANAGER")) && cartShopId != 0){ // 地址管理
			urlRouter.handleAddressManager(webView, url);
		} else if (url.contains("index_hyd_app")){ // hyd首页
			urlRouter.handleHydIndex(webView, url);
		} else if (parentUrlStr.equals(AddressManager.resolveUrl("HYD_CART")) && !url.contains("fromHydTab")){ // hyd购物车
			urlRouter.handleHydCart(webView, url);
		} else if (parentUrlStr.equals(AddressManager.resolveUrl("REDSET"))){
			urlRouter.handleRedSet(webView, url);
		} else if (parentUrlStr.equals(AddressManager.resolveUrl("APP_CHATWIN"))){
			urlRouter.handleChatWindow(webView, url);
		} else if (parentUrlStr.equals(AddressManager.resolveUrl("INVITATION")) || url.contains("getUserInviteCode") || url.contains("invitation") || url.contains("Invitation")){ // 邀请page
			urlRouter.handleInvitation(webView, url);
		}
		else {//其他页面
			// Cart state is updated only for URLs that no earlier branch claimed, before the
			// generic handler sees them.
			recordCartCheckout(url);
			urlRouter.handleUrl(webView, url);
		}
	}

	/**
	 * actionParams is the JSON text taken after '?' in an hgj URL. Each field is parsed only if
	 * its name appears anywhere in the raw text; otherwise it stays "".
	 */
	private void handleJsAction(String actionParams, WebView webView, String url) {
		String action = "";
		String params = "";
		String callback = "";

		if(actionParams.contains("action")){
			action = JSONObject.parseObject(actionParams).getString("action");
		}
		if(actionParams.contains("params")){
			params = JSONObject.parseObject(actionParams).getString("params").replace("http:!","http://");
		}
		if(actionParams.contains("callback")){
			callback = JSONObject.parseObject(actionParams).getString("callback");
		}
		LogUtils.debug(logTag, "action = " + action + ";params = "+ params+";callback = "+ callback);
		// A payload without an action is ignored.
		if (StringUtils.isEmpty(action)) {
			return ;
		}
		// The callback handler goes into CaptureActivity's static field before the activity
		// starts, so the scan result can reach the page. The request code is 224.
		if (action.equals("openScan")) {
			Intent cmd = new Intent(ActivityStack.getInstance().getTopActivity(), CaptureActivity.class);
			if(!(StringUtils.isEmpty(callback))){
				JsCallbackHandler jsHandler = new JsCallbackHandler(this);
				jsHandler.setWebView(webView);
				jsHandler.setCallbackName(callback);
				CaptureActivity.jsCallBackHandler = jsHandler;
			}
			ActivityStack.getInstance().getTopActivity().startActivityForResult(cmd, 224);
			ActivityStack.getInstance().getTopActivity().overridePendingTransition(R.anim.scan_slide_up_in, R.anim.stay_still);
		} else if (action.equals("naviBack")) {
			if (ActivityStack.getInstance().getTopActivity().getClass() != NewMainActivity.class) {
				((BaseActivity) ActivityStack.getInstance().getTopActivity()).finishs();
			}	
		} else if (action.equals("pageBack")) {
			// If the WebView has history, goes back through backHandler when one is set, otherwise
			// through WebView.goBack. With no history it finishes the activity like naviBack.
			if(backHandler != null){
				if(webView.canGoBack()){
					backHandler.handleWebViewBack();
				}else{
					if (ActivityStack.getInstance().getTopActivity().getClass() != NewMainActivity.class) {
						((BaseActivity) ActivityStack.getInstance().getTopActivity()).finishs();
					}
				}
			}else{
				if(webView.canGoBack()){
					webView.goBack();
				}else{
					if (ActivityStack.getInstance().getTopActivity().getClass() != NewMainActivity.class) {
						((BaseActivity) ActivityStack.getInstance().getTopActivity()).finishs();
					}
				}
			}
		}
		else if (action.equals("backHome")) {
			// Opens NewMainActivity with the HOME address as its url extra.
			Intent backHome = new Intent(ActivityStack.getInstance().getTopActivity(), NewMainActivity.class);
			backHome.putExtra("url", AddressManager.resolveUrl("HOME"));
			ActivityStack.getInstance().getTopActivity().startActivity(backHome);
		}
		else if (action.equals("openNewPage")) {
			Intent newPage;
			// A detail page opened from a detail page uses WebDetailOpenNewActivity instead of
			// another WebDetailActivity.
			if (ActivityStack.getInstance().getTopActivity().getClass() == WebDetailActivity.class) {
				newPage = new Intent(ActivityStack.getInstance().getTopActivity(), WebDetailOpenNewActivity.class);
			} else {
				newPage = new Intent(ActivityStack.getInstance().getTopActivity(), WebDetailActivity.class);
			}
			LogUtils.debug(logTag, "url="+url);
			LogUtils.debug(logTag, "params="+params);
			// params holds the URL-encoded target. If params is empty, the intent is built but no
			// activity starts.
			if (!StringUtils.isEmpty(params)) {
				newPage.putExtra("url", URLDecoder.decode(params));
				ActivityStack.getInstance().getTopActivity().startActivity(newPage);
			}
		} else if (action.equals("cleanCache")) {
			WebViewUtils.clearWebCache(Hgj.getInstance());
		} else if (action.equals("showJsShareMenu")) {
			if (shareHandler != null) {
				shareHandler.showShareMenu(params, callback);
			}
		} else if (action.equals("snshareTo")) {
			if (shareHandler != null && !StringUtils.isEmpty(params)) {
				shareHandler.snshareTo(params, callback);
			}
		} else if (action.equals("getAnPhoneNum")) {
			// The contact lookup runs only when the page named a callback to receive it.
			if(!(StringUtils.isEmpty(callback))){
				((BaseActivity) ActivityStack.getInstance().getTopActivity()).getContact(webView,callback);
			}
		} else if (action.equals("getLocation")) {//获取定位
			((BaseActivity) ActivityStack.getInstance().getTopActivity()).showLoadingDialog();
			
			// The handler is registered in LocationCallback.pendingHandler before startLocation,
			// so the location result can find the page and callback. The loading dialog is shown
			// first.
			LocationHandler locationJsCallBackHandler = new LocationHandler(this);
			locationJsCallBackHandler.setCallbackName(callback);
			locationJsCallBackHandler.setWebView(webView);
			LocationCallback.pendingHandler = locationJsCallBackHandler;
			Hgj.getInstance().locationClient.startLocation();
		} else if (action.equals("getDeviceId")) {//获取device_id
			String result = Hgj.getInstance().getUniqueId();
			
			if(!(StringUtils.isEmpty(callback))){
				// Answers at once by running script. With callback "cb" the WebView loads
				// javascript:cb('<json>'), where the JSON is built with code 200 and the id.
				webView.loadUrl("javascript:" + callback + "('"+JsonUtils.buildJsonResult(200, result)+"');");
			}
		}else if (action.equals("showLoading")) {//show loading
			((BaseActivity) ActivityStack.getInstance().getTopActivity()).showLoadingDialog();
		}else if (action.equals("hideLoading")) {//hide loading
			((BaseActivity) ActivityStack.getInstance().getTopActivity()).dismissLoadingDialog();
		}else if (action.equals("weixinAuth")) {//微信授权登陆
			// Needs a callback. If the client app is installed, the bind handler is stored in
			// WXEntryActivity before sendReq and a dialog that cannot be cancelled is shown;
			// otherwise a toast appears.
			if(!(StringUtils.isEmpty(callback))){
				//注册微信
				IWXAPI wxapi = WXAPIFactory.createWXAPI(Hgj.getInstance(), "YOUR_WECHAT_APP_ID");
				wxapi.registerApp("YOUR_WECHAT_APP_ID");
				if(wxapi.isWXAppInstalled()){
					final SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					req.state = "com_example_app_wechat";
					WxBindHandler wxBandHandler = new WxBindHandler(this);
					wxBandHandler.setWebView(webView);
					wxBandHandler.setJsCallback(callback);

					WXEntryActivity.wxBandHandler = wxBandHandler;
					wxapi.sendReq(req);
					((BaseActivity) ActivityStack.getInstance().getTopActivity()).showUnCancelDialog();
				}else{
					((BaseActivity) ActivityStack.getInstance().getTopActivity()).showToast("未检测到本地微信客户端");
				}

			}
		}else if (action.equals("hydScanCode")) {//hyd扫码
			Intent cmd = new Intent(ActivityStack.getInstance().getTopActivity(), ReplenishCaptureActivity.class);
			if(!(StringUtils.isEmpty(callback))){
				JsCallbackHandler jsHandler = new JsCallbackHandler(this);
				jsHandler.setWebView(webView);
				jsHandler.setCallbackName(callback);
				// Same flow as openScan but through ReplenishCaptureActivity, with
				// setWrapResult(true) on the handler.
				jsHandler.setWrapResult(true);
				ReplenishCaptureActivity.jsCallBackHandler = jsHandler;
			}
			ActivityStack.getInstance().getTopActivity().startActivityForResult(cmd, 224);
			ActivityStack.getInstance().getTopActivity().overridePendingTransition(R.anim.scan_slide_up_in, R.anim.stay_still);

		} else if (action.equals("cartItemsNum")) {
			if (!StringUtils.isEmpty(params)) {
				// params like {"num":3} passes 3 to the cart-refresh notifier; fastjson's
				// getIntValue yields 0 when "num" is absent.
				int num = JSONObject.parseObject(params).getIntValue("num");
				Hgj.getInstance().getRequestCache().notifyCartRefresh(num);
			}
		} else if (action.equals("hydItemsNum")) {
			if (!StringUtils.isEmpty(params)) {
				int num = JSONObject.parseObject(params).getIntValue("num");
				// Same as cartItemsNum, but notifies the alternate request cache.
				Hgj.getInstance().getRequestCacheAlt().notifyCartRefresh(num);
			}
		}
	}

	/**
	 * The result depends only on whether the full URL, query included, contains "snshare".
	 */
	public static boolean isShareUrl(String urlString) {
		String parentUrlStr = urlString;
		if(urlString.indexOf("?") > 0){
			parentUrlStr = urlString.substring(0, urlString.indexOf("?"));
		}
		boolean flag = false;
		if (parentUrlStr.equals(AddressManager.getAddressConfig().getHost_url())
				|| parentUrlStr.equals(AddressManager.resolveUrl("HOME")) ||
				parentUrlStr.equals(AddressManager.resolveUrl("TEMAI")) ||
				parentUrlStr.equals(AddressManager.resolveUrl("CATG"))
				|| parentUrlStr.equals(AddressManager.resolveUrl("MINE")) || parentUrlStr.equals(AddressManager.resolveUrl("MINE_PHP")) ||
				parentUrlStr.equals(AddressManager.resolveUrl("YUSHOU"))
				) {
			flag = true;
		}
		flag = urlString.contains("snshare");
		return flag;
	}

	private String appendFromAppParam(String url) {

		if(!url.contains("fromApp") && !url.contains("javascript")){
			if(url.contains("?")){
				url += "&fromApp=1";
			}else{
				url += "?fromApp=1";
			}
		}

		return url;
	}
	
	/**
	 * "…/checkout?cartShopId=12&x=1" on the CART_CHECKOUT path stores 12 and "cartShopId=12&x=1".
	 * A missing or non-integer id resets both fields, FASTBUY resets them too, and other URLs
	 * leave them untouched.
	 */
	private void recordCartCheckout(String urlString){
		String parentUrlStr = urlString;
		if(urlString.indexOf("?") > 0){
			parentUrlStr = urlString.substring(0, urlString.indexOf("?"));
		}
		if (parentUrlStr.equals(AddressManager.resolveUrl("CART_CHECKOUT"))) {
			Uri uri = Uri.parse(urlString);

			if(uri != null && uri.getQueryParameter("cartShopId") != null){
				try{
					cartShopId = Integer.parseInt(uri.getQueryParameter("cartShopId"));
					cartParams = urlString.substring(urlString.indexOf("?")+1);
				}catch(Exception e){
					cartShopId = 0;
					cartParams = "";
				}
			}else{
				cartShopId = 0;
				cartParams = "";
			}
		}else if (parentUrlStr.equals(AddressManager.resolveUrl("FASTBUY"))) {
			cartShopId = 0;
			cartParams = "";
		}

	}
	
	public void setShareHandler(ShareMenuListener handler){
		this.shareHandler = handler;
	}
	
	public void setBackHandler(WebViewBackListener handler){
		this.backHandler = handler;
	}
	
	/**
	 * Only logs; no state changes when a page finishes.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LogUtils.debug(logTag, "onPageFinished");
		LogUtils.debug("webViewLifeCycle", "onPageFinished");
	}
	/**
	 * Records cart state for every page start, including loads that never pass through routeUrl.
	 * Only the url argument handed to super gets the fromApp marker; the page being loaded stays
	 * the same.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		recordCartCheckout(url);
		super.onPageStarted(view, appendFromAppParam(url), favicon);
		LogUtils.debug(logTag, "onPageStarted");
		LogUtils.debug("webViewLifeCycle", "onPageStarted");
	}

	/**
	 * On API 21 and up, a request whose URL contains removeCookiesRegisterRed.do rewrites the
	 * stored cookie string without "registerRed=1;" and sets a per-user "registerRed_is_removed"
	 * preference. The request itself still goes to super, and errors are only logged.
	 */
	@SuppressLint("NewApi")
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		try {
			if(Build.VERSION.SDK_INT >= 21) {
				if (request.getUrl().toString().contains("removeCookiesRegisterRed.do")) {
					String mNewCookie = Hgj.getInstance().buildCookieString();
					mNewCookie = mNewCookie.replace("registerRed=1;", "");
					Hgj.getInstance().setCookies(mNewCookie);

					if (!StringUtils.isEmpty(Hgj.getInstance().getUserInfo().getUNAME())) {
						Hgj.getInstance().putPreference(Hgj.getInstance().getUserInfo().getUNAME() + "registerRed_is_removed","true");
					}
				}
			}
		}catch(Exception e){
			Log.d(logTag, "shouldInterceptRequest error", e);
		}
		WebResourceResponse response = super.shouldInterceptRequest(view, request);
		LogUtils.debug("request", "url "+request.getUrl()+"=="+response);
		return response;
	}

	/**
	 * String-URL overload with the same cookie handling. Its result also comes from super, so the
	 * WebView still loads the resource.
	 */
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		try {
			if (url.contains("removeCookiesRegisterRed.do")) {
				String mNewCookie = Hgj.getInstance().buildCookieString();
				mNewCookie = mNewCookie.replace("registerRed=1;", "");
				Hgj.getInstance().setCookies(mNewCookie);

				Hgj.getInstance().putPreference("", "true");

				if (!StringUtils.isEmpty(Hgj.getInstance().getUserInfo().getUNAME())) {
					Hgj.getInstance().putPreference(Hgj.getInstance().getUserInfo().getUNAME() + "registerRed_is_removed","true");
				}
			}
		}catch(Exception e){
			Log.d(logTag, "shouldInterceptRequest error", e);
		}
		WebResourceResponse response = super.shouldInterceptRequest(view, url);
		LogUtils.debug("request", "url "+url+"=="+response);
		return response;
	}
	
	/**
	 * Non-http schemes return true, so the WebView does not load them itself. For http/https URLs
	 * the result is super's, which lets the WebView load the marked URL.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean flag = true;
		LogUtils.debug(logTag, "shouldOverrideUrlLoading");
		LogUtils.debug("webViewLifeCycle", "shouldOverrideUrlLoading");
		if (!url.startsWith("http:") && !url.startsWith("https:")) {
			if (url.startsWith("tel")) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
					Looper.getMainLooper();
					ActivityStack.getInstance().getTopActivity().startActivity(intent);
					view.stopLoading();
			} else if (url.startsWith("hgj")) {//js回调
				view.stopLoading();

				String actionParams = URLDecoder.decode(url);
				LogUtils.debug(logTag, actionParams);
				// hgj URLs without '?' carry no payload and are dropped after loading stops.
				if (!StringUtils.isEmpty(actionParams) && actionParams.contains("?")) {
					actionParams = actionParams.replace("//", "!");
					String javascriptAction = actionParams.substring(actionParams.indexOf("!") + 1, actionParams.indexOf("?"));
					LogUtils.debug(logTag, "acticon:" + javascriptAction);

					String data = actionParams.substring(actionParams.indexOf("?")+1);
					LogUtils.debug(logTag, "data:" + data);
					if (!StringUtils.isEmpty(data)) {
						handleJsAction(data, view, url);
					}
				}
			}
		} else {
			// The fromApp marker is added before routing, so route handlers and super both see the
			// marked URL.
			url = appendFromAppParam(url);
			routeUrl(view, url);
			flag = super.shouldOverrideUrlLoading(view, url);
		}
		
		return flag;
	}
	

}
