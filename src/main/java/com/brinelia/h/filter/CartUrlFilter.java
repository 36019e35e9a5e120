package com.brinelia.h.filter;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ChatLiveActivity;
import com.brinelia.app.activity.GoodsManagerActivity;
import com.brinelia.app.activity.InvitationActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.MobilePayActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.model.LabelBox;
import com.brinelia.app.fragment.CartFragment;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.utils.LogUtils;

/**
 * 购物车页面链接过滤
 *
 */
public class CartUrlFilter extends BaseUrlFilter {

    private CartFragment cartFragment;
	
	/**
	 * The context must be a BaseActivity, since every launch here casts it.
	 */
	public CartUrlFilter(Context context, CartFragment cartFragment){
		this.context = context;
        this.cartFragment = cartFragment;
		LogUtils.debug("Filter", "初始化CartFilter");
	}
	
	@Override
	public void handleLogin(WebView view, String url) {
		// Checked before clearUserData, so the exit is marked only for a session that existed when
		// the page asked for login.
		if(Hgj.getInstance().isLoggedIn()){
			Hgj.getInstance().markLoginExit();
		}
		//登录重开首页标记
		Hgj.getInstance().setLogoutReopenHome("true");
		//清空信息
		Hgj.getInstance().clearUserData();
		//打开登录界面
		Intent loginIntent = new Intent(
				context, LoginActivity.class);
		// The page URL travels with the login screen, and the result returns under request code
		// 114.
		loginIntent.putExtra("url", url);
        ((BaseActivity)context).startActivityForResults(loginIntent, 114);
	}

	@Override
	public void handleHome(WebView view, String url) {
        // Tabs are switched by index through EventBus: 0, 1, 2 and 4 here. The fourth tab loads in
        // place instead.
        EventBus.getDefault().post(new IndexedText(0, url));
	}

	@Override
	public void handleTemai(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(1, url));
        // The second tab also receives a LabelBox carrying the same URL.
        EventBus.getDefault().post(new LabelBox(url));
	}

	@Override
	public void handleYushou(WebView view, String url) {
		//判断有否店铺信息
		if (Boolean.parseBoolean(Hgj.getInstance().hasStore())) {
			// hasStore is a string; only "true" opens the URL as a detail page. Otherwise the
			// third tab (index 2) is selected.
			handleUrl(view, url);
		} else {
            EventBus.getDefault().post(new IndexedText(2, url));
		}
	}

	@Override
	public void handleCategory(WebView view, String url) {
		handleUrl(view, url);
	}

	@Override
	public void handleMine(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(4, url));
	}

	@Override
	public void handleCart(WebView view, String url) {
        String originUrl;
        if (!StringUtils.isEmpty(view.getUrl())) {
            originUrl = view.getUrl();
        } else {
            originUrl = "";
        }
		view.loadUrl(url, WebViewUtils.getHeadersWithReferer(originUrl));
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
        ((BaseActivity)context).startActivityForResults(chatLiveIntent, 115);
	}

	@Override
	public void handleLogout(WebView view, String url) {
		// 退出
        Hgj.getInstance().clearUserData();
        //加载链接
        String originUrl;
        if (!StringUtils.isEmpty(view.getUrl())) {
            originUrl = view.getUrl();
        } else {
            originUrl = "";
        }
        view.loadUrl(url, WebViewUtils.getHeadersWithReferer(originUrl));
	}

	@Override
	public void handleAdminItemManager(WebView view, String url) {
		//商品管理
		Intent goodsManagerIntent = new Intent(
				context, GoodsManagerActivity.class);
		goodsManagerIntent.putExtra("url", url);
		((BaseActivity) context).startActivitys(goodsManagerIntent);
	}
	
	@Override
	public void handleUrl(WebView view, String url) {
		
		//只取?之前的url
		int index;
		if (url.indexOf("?") > 0) {
			index = url.indexOf("?");
		} else {
			index = url.length();
		}
		// The path before the first '?' decides the cart-edit and checkout cases. The screens
		// below still receive the full URL.
		String originUrl = url.substring(0, index);
		if(originUrl.equals(AddressManager.resolveUrl("CART_EDIT"))){
            String currentUrl;
            if (!StringUtils.isEmpty(view.getUrl())) {
                currentUrl = view.getUrl();
            } else {
                currentUrl = "";
            }
            view.loadUrl(url, WebViewUtils.getHeadersWithReferer(currentUrl));
            return;
		}
		if(originUrl.equals(AddressManager.resolveUrl("CART_CHECKOUT"))){
			// 到收银台
			Intent payIntent = new Intent(context, MobilePayActivity.class);
			payIntent.putExtra("url", url);
			payIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
			((BaseActivity) context).startActivitys(payIntent);
			return;
		}
		
		//打开详情页
		Intent detailIntent = new Intent(
				context, WebDetailActivity.class);
		detailIntent.putExtra("url", url);
		detailIntent.putExtra("original_url", view.getOriginalUrl());
		((BaseActivity) context).startActivitys(detailIntent);
	}
}
