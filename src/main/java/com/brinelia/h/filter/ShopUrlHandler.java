/*
 * Routes the links a shop page's WebView asks about. Each BaseUrlFilter callback either loads the
 * URL in the same view, opens another screen with the URL in a "url" extra (most also carry
 * "original_url", the page being left), hands the request to the handler, or replaces the shop
 * screen with the main screen and finishes it. handleLogin also sets ShopActivity.loginRedirectUrl
 * from the app singleton's visited-URL list, so the login screen can send the user back. handleUrl
 * covers the general case: checkout URLs, in-shop pages and everything else.
 */
package com.brinelia.h.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.brinelia.app.ActivityStack;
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

public class ShopUrlHandler extends BaseUrlFilter {

	/**
	 * Used to build intents. In handleUrl it is also cast to BaseActivity to start them, so it
	 * must be a BaseActivity whenever handleUrl can be reached.
	 */
	private Context context;
	private ShopActivity shopActivity;
	private Handler handler;
	
	public ShopUrlHandler(Context context, ShopActivity shopActivity, Handler handler) {
		this.context=context;
		this.shopActivity=shopActivity;
		this.handler=handler;
	}
	
	@Override
	public void handleLogin(WebView view,String url) {
		// 未登录，强制跳转到登陆页
		view.clearView();
		if(Hgj.getInstance().isLoggedIn()){
			Hgj.getInstance().markLoginExit();
		}
		Hgj.getInstance().setLogoutReopenHome("true");
		Hgj.getInstance().clearUserData();
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("url", url);
		
		// Chooses where to go back to after login, using the visited-URL list. [A, B] gives B. [A,
		// B, login page] skips the login page and gives B. [A, login page] gives "". With fewer
		// than two entries loginRedirectUrl keeps whatever value it already had.
		int listSize=Hgj.getInstance().getSharedCache().getList().size();
		if(listSize>1){
			shopActivity.loginRedirectUrl=Hgj.getInstance().getSharedCache().getList().get(listSize-1);
			if(shopActivity.loginRedirectUrl.startsWith(AddressManager.resolveUrl("LOGIN_JAVA"))||
			   shopActivity.loginRedirectUrl.startsWith(AddressManager.resolveUrl("LOGIN_PHP"))){
				if(listSize>2){
					shopActivity.loginRedirectUrl=Hgj.getInstance().getSharedCache().getList().get(listSize-2);
				}else{
					shopActivity.loginRedirectUrl="";
				}
			}
		}
		// The login screen is started for a result with request code 114.
		shopActivity.startActivityForResults(intent, 114);
	}

	@Override
	public void handleHome(WebView view,String url) {
		// The main-screen intent is built by resolveStoreIntent from this URL. The shop screen is
		// then finished, so Back does not return to it.
		Intent intent = resolveStoreIntent(url,new Intent(context, NewMainActivity.class));
		intent.putExtra("url", url);
		shopActivity.startActivitys(intent);	
		shopActivity.finishs();
	}

	@Override
	public void handleTemai(WebView view,String url) {
		Intent intent = new Intent(context, NewMainActivity.class);
		intent.putExtra("url", url);
		shopActivity.startActivitys(intent);	
		shopActivity.finishs();
	}
	
	@Override
	public void handleYushou(WebView view,String url) {
		// Boolean.parseBoolean treats only "true" (in any case) as true; null or any other value
		// gives false. Without a store, the link leaves for the main screen.
		if(Boolean.parseBoolean(Hgj.getInstance().hasStore())){
			handleUrl(view,url);
		}else{
			Intent intent = new Intent(context, NewMainActivity.class);
			intent.putExtra("url", url);
			shopActivity.startActivitys(intent);	
			shopActivity.finishs();	
		}
	}
	
	@Override
	public void handleHydIndex(WebView view,String url) {
		// 此页面不处理
	}
	
	@Override
	public void handleCategory(WebView view,String url) {
		// Opened from whichever activity is on top of ActivityStack, not from shopActivity, so
		// that activity must be a BaseActivity. The shop screen stays open.
		Intent intent = new Intent(context, WebDetailActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		((BaseActivity) ActivityStack.getInstance().getTopActivity()).startActivitys(intent);
	}
	
	@Override
	public void handleMine(WebView view,String url) {
		Intent intent = new Intent(context, NewMainActivity.class);
		intent.putExtra("url", url);
		shopActivity.startActivitys(intent);
		shopActivity.finishs();
	}
	@Override
	public void handleCart(WebView view,String url) {
		// Cart links are not opened here; the handler receives an empty message with what = 16.
		handler.sendEmptyMessage(16);
	}
	@Override
	public  void handleInvitation(WebView view, String url) {
		// 邀请好友
		Intent intent = new Intent(context, InvitationActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		shopActivity.startActivitys(intent);
	}

	@Override
	public  void handleCustomerService(WebView view, String url) {
		Intent intent = new Intent(context, ChatLiveActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		shopActivity.startActivitys(intent);
	}
	@Override
	public  void handleLogout(WebView view, String url) {
		// The order is: wipe user data, mark the login exit, then request that home reopen. The
		// main screen always opens at the HOME address and ignores the url argument. The shop
		// screen is not finished.
		Hgj.getInstance().clearUserData();
		Hgj.getInstance().markLoginExit();
		Hgj.getInstance().setLogoutReopenHome("true");
		Intent intent = new Intent(this.context, NewMainActivity.class);
		intent.putExtra("url", AddressManager.resolveUrl("HOME"));
		shopActivity.startActivitys(intent);
	}
	@Override
	public  void handleAdminItemManager(WebView view, String url) {
		Intent intent = new Intent(this.context, GoodsManagerActivity.class);
		intent.putExtra("url", url);
		shopActivity.startActivitys(intent);
	}
	@Override
	public void handleUrl(WebView view,String url) {
		// Drops the query, so "X/a.html?id=3" becomes "X/a.html". A URL with no "?" is kept whole,
		// and so is one whose "?" is at index 0, because the test is > 0.
		String urlNoArg=url.indexOf("?")>0?url.substring(0,url.indexOf("?")):url;
		// If openHydIfListed reports true, that call has handled the URL and none of the branches
		// below run.
		if(openHydIfListed(url))return;
		// The checkout branch matches any URL containing "/payment.html", or one whose path
		// without query equals the FASTBUY, CART_CHECKOUT, CART or CANCEL address.
		if(url.contains("/payment.html")
		|| (urlNoArg.equals(AddressManager.resolveUrl("FASTBUY")))
		|| (urlNoArg.equals(AddressManager.resolveUrl("CART_CHECKOUT")))
		|| (urlNoArg.equals(AddressManager.resolveUrl("CART")))
		|| (urlNoArg.equals(AddressManager.resolveUrl("CANCEL")))){
			// 到收银台
			Intent intent = new Intent(context, MobilePayActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
			
			Looper.getMainLooper();
			// stopLoading halts the navigation that led here, so the WebView stays on its current
			// page while the pay screen opens over it; reload then refreshes that page.
			view.stopLoading();
			((BaseActivity) context).startActivitys(intent);
			view.reload();
		}else if(urlNoArg.equals(AddressManager.resolveUrl("CATG_SHOP"))
				||(urlNoArg.equals(AddressManager.resolveUrl("SHOPCENTER")))
				||(urlNoArg.equals(AddressManager.resolveUrl("YUSHOUs")))
				||(urlNoArg.equals(AddressManager.resolveUrl("CONVENIENTSTORE")))){
			// 店铺内页
			view.loadUrl(url,WebViewUtils.getDefaultHeaders());
			// After loading an in-shop page in place, an analytics event is sent only when the URL
			// map holds a NavLink for the query-less address.
			NavLink nvLink = (NavLink) AddressManager.getUrlMap().get(urlNoArg);
			if(nvLink!=null)com.umeng.analytics.MobclickAgent.onEvent(context,nvLink.getEvent(),url);
		}else{		
			// 跳出本次app页面
			Intent intent = new Intent(context, WebDetailActivity.class);
			// Any other URL opens in a new WebDetailActivity; the shop page underneath is left as
			// it is.
			intent.putExtra("url", url);
			intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
			((BaseActivity) context).startActivitys(intent);	
		}
	}
}
