/*
 * Routes links for the WebView inside TemaiFragment. For home, the yushou case without a store,
 * mine and cart, it does not start activities: it posts an IndexedText event on the default
 * EventBus with a fixed index and the URL, and whichever subscriber receives it acts on it. Temai
 * and logout links load in the same WebView. Login, invitation, customer service, goods management
 * and general links start new screens from the context, cast to BaseActivity.
 */
package com.brinelia.h.filter;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ChatLiveActivity;
import com.brinelia.app.activity.GoodsManagerActivity;
import com.brinelia.app.activity.InvitationActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.ShopActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.fragment.TemaiFragment;
import com.brinelia.utils.WebViewUtils;

public class TemaiUrlHandler extends BaseUrlFilter {
	private Context context;
	private TemaiFragment fragment;
	
	public TemaiUrlHandler(Context context, TemaiFragment fragment) {
		this.context=context;
		this.fragment=fragment;
	}
	
	@Override
	public void handleLogin(WebView view,String url) {
		//显示登陆页
		if(Hgj.getInstance().isLoggedIn()){
			Hgj.getInstance().markLoginExit();
		}
		Hgj.getInstance().setLogoutReopenHome("true");
		Hgj.getInstance().clearUserData();
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("url", url);
		((BaseActivity ) context).startActivityForResults(intent, 114);
	}
	
	@Override
	public void handleHome(WebView view,String url) {
		// The index values posted here and below (0 for home, 2, 3 for cart, 4 for mine) are
		// passed as they stand; their meaning rests with the subscriber.
		org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedText(0,url));
	}
	
	@Override
	public void handleTemai(WebView view,String url) {
		view.loadUrl(url,WebViewUtils.getDefaultHeaders());
	}
	
	@Override
	public void handleYushou(WebView view,String url) {
		// Only a hasStore value of "true" (in any case) sends the link through handleUrl.
		// Otherwise index 2 is posted.
		if(Boolean.parseBoolean(Hgj.getInstance().hasStore())){
			handleUrl(view,url);
		}else{
			org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedText(2,url));
		}
	}
	
	@Override
	public void handleCategory(WebView view,String url) {
		// Started from the activity on top of ActivityStack rather than from context; that
		// activity must be a BaseActivity.
		Intent intent = new Intent(context, WebDetailActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		((BaseActivity) ActivityStack.getInstance().getTopActivity()).startActivitys(intent);
		
	}
	
	@Override
	public void handleMine(WebView view,String url) {
		org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedText(4,url));
	}
	@Override
	public void handleCart(WebView view,String url) {
		org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedText(3,url));
	}
	@Override
	public  void handleInvitation(WebView view, String url) {
		Intent intent = new Intent(context, InvitationActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		((BaseActivity) context).startActivitys(intent);
	}
	@Override
	public  void handleCustomerService(WebView view, String url) {
		// The chat screen is started for a result with request code 115.
		Intent intent = new Intent(context, ChatLiveActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		((BaseActivity) context).startActivityForResults(intent, 115);
	}
	@Override
	public  void handleLogout(WebView view, String url) {
		// Only user data is cleared. Unlike handleLogin, no login exit is marked and no
		// home-reopen flag is set, and the logout URL is then loaded in this same view.
		Hgj.getInstance().clearUserData();
		view.loadUrl(url,WebViewUtils.getDefaultHeaders());
	}
	@Override
	public  void handleAdminItemManager(WebView view, String url) {
		Intent intent = new Intent(this.context, GoodsManagerActivity.class);
		intent.putExtra("url", url);
		((BaseActivity) context).startActivitys(intent);
	}
	@Override
	public void handleUrl(WebView view,String url) {
		// Query is stripped the same way as elsewhere: "X/s.html?id=1" becomes "X/s.html". Only an
		// exact match with the CATG_SHOP address opens the shop screen.
		String urlNoArg=url.indexOf("?")>0?url.substring(0,url.indexOf("?")):url;
		if(urlNoArg.equals(AddressManager.resolveUrl("CATG_SHOP"))){
			// 店铺内页
			Intent intent = new Intent(context, ShopActivity.class);
			intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
			intent.putExtra("url", url);
			((BaseActivity) context).startActivitys(intent);
		}else{		
			// 跳出本次app页面
			Intent intent = new Intent(context, WebDetailActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
			((BaseActivity) context).startActivitys(intent);
		}
		
	}
}
