/*
 * Routes links for the WebView of WebDetailActivity, following the same plan as the open-new
 * handler. routeUrl keeps share URLs here and replaces the screen with the main screen for
 * anything else. handleLogin chooses loginRedirectUrl from a redirectUrl parameter or from the
 * visited-URL list. handleUrl sends checkout, tel and shop URLs elsewhere and loads the rest in
 * place. The checkout test here is wider: it also matches any URL that contains "trade" or
 * "payment".
 */
package com.brinelia.h.filter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ChatLiveActivity;
import com.brinelia.app.activity.GoodsManagerActivity;
import com.brinelia.app.activity.InvitationActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.MobilePayActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.ShopActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.bean.NavLink;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.WebViewBridgeClient;

public class WebDetailUrlHandler extends BaseUrlFilter {

	private Context context;
	private WebDetailActivity detailActivity;
	private Handler handler;

	public WebDetailUrlHandler(Context context, WebDetailActivity detailActivity, Handler handler) {
		this.context=context;
		this.detailActivity=detailActivity;
		this.handler = handler;
	}
	
	/**
	 * A share URL is handled in place by handleUrl. Any other URL opens the main screen, with its
	 * intent from resolveStoreIntent, and then finishes this activity.
	 */
	private void routeUrl(WebView view,String url){
		if(WebViewBridgeClient.isShareUrl(url)){
			handleUrl(view,url);
		}else{
			Intent intent=resolveStoreIntent(url,new Intent(context, NewMainActivity.class));
			intent.putExtra("url", url);
			detailActivity.startActivitys(intent);
			detailActivity.finishs();
		}
	}
	
	@Override
	public  void handleLogin(WebView view, String url) {
		// 未登录，强制跳转到登陆页
		view.clearView();
		if(Hgj.getInstance().isLoggedIn()){
			Hgj.getInstance().markLoginExit();
		}
		Hgj.getInstance().setLogoutReopenHome("true");
		Hgj.getInstance().clearUserData();
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("url", url);
		
		int listSize=Hgj.getInstance().getSharedCache().getList().size();
		// Nothing below runs unless the visited-URL list has at least two entries; otherwise
		// loginRedirectUrl keeps its earlier value.
		if(listSize>1){
			if(url.contains("redirectUrl") && Uri.parse(url).getQueryParameter("redirectUrl")!=null){
				Uri uri=Uri.parse(url);
				String redirectUrl = uri.getQueryParameter("redirectUrl");
				// For a redirect that does not start with "http", the host address has "/wap/"
				// removed and is used as a prefix: "H/wap/" plus "/cart" gives "H/cart".
				String host_url = AddressManager.getAddressConfig().getHost_url().replace("/wap/","");
				if(redirectUrl.startsWith("http")){
					detailActivity.loginRedirectUrl=redirectUrl;
				}else{
					detailActivity.loginRedirectUrl=host_url+redirectUrl;
				}
			}else{
				// Fallback when there is no redirectUrl: [A, B] gives B, [A, B, login page] gives
				// B, and [A, login page] gives "".
				detailActivity.loginRedirectUrl=Hgj.getInstance().getSharedCache().getList().get(listSize-1);    	
				if(detailActivity.loginRedirectUrl.startsWith(AddressManager.resolveUrl("LOGIN_JAVA"))||
						detailActivity.loginRedirectUrl.startsWith(AddressManager.resolveUrl("LOGIN_PHP"))){
					if(listSize>2){
						detailActivity.loginRedirectUrl=Hgj.getInstance().getSharedCache().getList().get(listSize-2);
					}else{
						detailActivity.loginRedirectUrl="";
					}
				}
			}	
		}
		// The login screen is started for a result with request code 114.
		detailActivity.startActivityForResults(intent, 114);
	}
	
	@Override
	public void handleHome(WebView view,String url) {
		routeUrl(view,url);}
	
	@Override
	public void handleTemai(WebView view,String url) {
		routeUrl(view,url);
	}
	
	@Override
	public void handleYushou(WebView view,String url) {
		// Only a hasStore value of "true" (in any case) counts as having a store; null or any
		// other text goes through routeUrl.
		if(Boolean.parseBoolean(Hgj.getInstance().hasStore())){
			handleUrl(view,url);
		}else{
			routeUrl(view,url);	
		}
	}
	
	@Override
	public void handleCategory(WebView view,String url) {
		handleUrl(view,url);
	}
	
	@Override
	public void handleMine(WebView view,String url) {
		routeUrl(view,url);
	}
	
	@Override
	public void handleCart(WebView view,String url) {
		// Cart requests are not opened here; an empty message with what = 16 is sent to the
		// handler.
		handler.sendEmptyMessage(16);
	}
	
	@Override
	public  void handleInvitation(WebView view, String url) {
		Intent intent = new Intent(context, InvitationActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		// This uses the platform's startActivity directly instead of the activity's
		// startActivitys.
		detailActivity.startActivity(intent);
	}

	@Override
	public  void handleCustomerService(WebView view, String url) {
		Intent intent = new Intent(context, ChatLiveActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		detailActivity.startActivitys(intent);
	}
	@Override
	public  void handleLogout(WebView view, String url) {
		Hgj.getInstance().clearUserData();
		Hgj.getInstance().markLoginExit();
		Hgj.getInstance().setLogoutReopenHome("true");
		Intent intent = new Intent(this.context, NewMainActivity.class);
		// The main screen always opens at the HOME address; the url argument is not used.
		intent.putExtra("url", AddressManager.resolveUrl("HOME"));
		detailActivity.startActivitys(intent);
	}
	@Override
	public  void handleAdminItemManager(WebView view, String url) {
		Intent intent = new Intent(this.context, GoodsManagerActivity.class);
		intent.putExtra("url", url);
		detailActivity.startActivitys(intent);
	}
	
	@Override
	public void handleUrl(WebView view,String url) {
		// Strips the query: "X/q.html?id=9" becomes "X/q.html". A URL without "?", or whose "?" is
		// at index 0, is kept whole.
		String urlNoArg=url.indexOf("?")>0?url.substring(0,url.indexOf("?")):url;
		if(openHydIfListed(url))return;
		// The substring tests apply to the whole URL, query included. "X/list?from=trade", for
		// example, goes to the pay screen.
		if(url.contains("/payment.html") || url.contains("trade") || url.contains("payment")
		|| urlNoArg.equals(AddressManager.resolveUrl("FASTBUY"))
		|| urlNoArg.equals(AddressManager.resolveUrl("CART_CHECKOUT"))
		|| urlNoArg.equals(AddressManager.resolveUrl("CART"))
		|| urlNoArg.equals(AddressManager.resolveUrl("CANCEL"))
		){
			// 到收银台
			Intent intent = new Intent(context, MobilePayActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
			Looper.getMainLooper();
			// The current navigation is stopped, the pay screen is started for request code 333,
			// and the page that stayed in the view is reloaded.
			view.stopLoading();
			((BaseActivity) context).startActivityForResults(intent,333);
			view.reload();

		}else if(url.startsWith("tel")){
			//跳转拨打电话的步骤
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			// A tel link opens the dialer with the number filled in, and loading stops so the view
			// does not try to open the tel URL.
			detailActivity.startActivitys(intent);
			Looper.getMainLooper();
			view.stopLoading();
		}else if(urlNoArg.equals(AddressManager.resolveUrl("CATG_SHOP"))
		|| urlNoArg.equals(AddressManager.resolveUrl("SHOPCENTER"))){
			// 店铺内页
			Intent intent = new Intent(context, ShopActivity.class);
			// The CATG_SHOP and SHOPCENTER addresses open ShopActivity on top of this screen.
			intent.putExtra("url", url);
			intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
			((BaseActivity) context).startActivitys(intent);
		}else{		
			// 设置标题和右上角图标
			detailActivity.checkTitleIcon(urlNoArg,WebViewBridgeClient.isShareUrl(url) );
			// The title icon is chosen from the query-less address and from whether the full URL
			// is a share URL, then the page loads in place with the default headers.
			view.loadUrl(url,WebViewUtils.getDefaultHeaders());
			//友盟事件
			NavLink nvLink = (NavLink) AddressManager.getUrlMap().get(urlNoArg);
			// The analytics event is sent only when the URL map has a NavLink entry for this
			// address.
			if(nvLink!=null)com.umeng.analytics.MobclickAgent.onEvent(context,nvLink.getEvent(),url);
		}
	}
}
