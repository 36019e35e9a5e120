package com.brinelia.h.filter;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ChatLiveActivity;
import com.brinelia.app.activity.GoodsManagerActivity;
import com.brinelia.app.activity.InvitationActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.fragment.HYDFragment;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.utils.LogUtils;

/**
 * HYD页面链接过滤
 *
 */
public class HydUrlFilter extends BaseUrlFilter {

    private HYDFragment hydFragment;
	
	/**
	 * The context must be a BaseActivity, since every launch here casts it.
	 */
	public HydUrlFilter(Context context, HYDFragment hydFragment){
		this.context = context;
        this.hydFragment = hydFragment;
		LogUtils.debug("Filter", "初始化HYDFilter");
	}
	
	@Override
	public void handleLogin(WebView view, String url) {
		// Checked before clearUserData, so the exit is marked only for a session that existed when
		// login was requested.
		if (Hgj.getInstance().isLoggedIn()) {
			Hgj.getInstance().markLoginExit();
		}
		//登录重开首页标记
		Hgj.getInstance().setLogoutReopenHome("true");
		//清空信息
		Hgj.getInstance().clearUserData();
		//打开登录界面
		Intent loginIntent = new Intent(
				context, LoginActivity.class);
		loginIntent.putExtra("url", url);
		view.clearFocus();
        ((BaseActivity) context).startActivityForResults(loginIntent, 114);
	}
	
	@Override
	public void handleHome(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(0, url));
	}
	
	@Override
	public void handleTemai(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(1, url));
	}
	
	@Override
	public void handleYushou(WebView view, String url) {
        //判断有否店铺信息
        if (Boolean.parseBoolean(Hgj.getInstance().hasStore())) {
            handleUrl(view, url);
        } else {
            EventBus.getDefault().post(new IndexedText(2, url));
        }
	}
	
	@Override
	public void handleHydIndex(WebView view, String url) {
		// Already inside HYD, so the page loads in place with default headers instead of starting
		// HydActivity again.
		view.loadUrl(url, WebViewUtils.getDefaultHeaders());
	}
	
	@Override
	public void handleCategory(WebView view, String url) {
		// Detail pages load in place here, unlike handleUrl, which opens WebDetailActivity.
		view.loadUrl(url, WebViewUtils.getDefaultHeaders());
	}
	
	@Override
	public void handleMine(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(4, url));
	}
	
	@Override
	public void handleCart(WebView view, String url) {
        // All five tab indices, 0 to 4, are switched through EventBus here; the third tab only
        // when the user has no store.
        EventBus.getDefault().post(new IndexedText(3, url));
	}
	
	@Override
	public void handleInvitation(WebView view, String url) {
		//打开邀请页
		Intent invitationIntent = new Intent(context, InvitationActivity.class);
		invitationIntent.putExtra("url", url);
		invitationIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		((BaseActivity) context).startActivitys(invitationIntent);
	}
	
	@Override
	public void handleCustomerService(WebView view, String url) {
		//打开直播页
		Intent chatLiveIntent = new Intent(
                context, ChatLiveActivity.class);
		chatLiveIntent.putExtra("url", url);
		chatLiveIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        view.clearFocus();
        ((BaseActivity) context).startActivityForResults(chatLiveIntent, 115);
	}
	
	/**
	 * Logout clears user data, then loads the URL in this WebView with default headers rather than
	 * headers built from the current page URL.
	 */
	@Override
	public void handleLogout(WebView view, String url) {
		// 退出
		Hgj.getInstance().clearUserData();
		//加载链接
		view.loadUrl(url, WebViewUtils.getDefaultHeaders());
	}
	
	@Override
	public void handleAdminItemManager(WebView view, String url) {
		//商品管理
		Intent goodsManagerIntent = new Intent(
				context, GoodsManagerActivity.class);
		goodsManagerIntent.putExtra("url", url);
        view.clearFocus();
        ((BaseActivity) context).startActivitys(goodsManagerIntent);
	}
	
	/**
	 * Every URL routed here opens WebDetailActivity with the full URL, query included.
	 */
	@Override
	public void handleUrl(WebView view, String url) {

		//只取?之前的url
		int index;
		if (url.indexOf("?") > 0) {
			index = url.indexOf("?");
		} else {
			index = url.length();
		}
		String originUrl = url.substring(0, index);
		
		//打开详情页
		Intent detailIntent = new Intent(
				context, WebDetailActivity.class);
		detailIntent.putExtra("url", url);
		detailIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        view.clearFocus();
        ((BaseActivity) context).startActivitys(detailIntent);
	}
}
