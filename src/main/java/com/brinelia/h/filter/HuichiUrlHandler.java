/*
 * Maps link navigation on one WebView screen to EventBus events, activity starts or in-place
 * reloads, by overriding the BaseUrlFilter hooks. Tab-style links (home, temai, cart, mine,
 * category) are posted as IndexedText events, some with an extra LabelBox or TextBox. Login,
 * invitation, customer service, item manager and the fallback handleUrl open activities through
 * the stored Context, which must be a BaseActivity. handleUrl here adds no forceHgj flag and sends
 * no analytics.
 */
package com.brinelia.h.filter;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ChatLiveActivity;
import com.brinelia.app.activity.GoodsManagerActivity;
import com.brinelia.app.activity.InvitationActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.ShopActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.fragment.HuichiFragment;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.model.LabelBox;
import com.brinelia.app.model.TextBox;
import com.brinelia.utils.WebViewUtils;

import org.greenrobot.eventbus.EventBus;

public class HuichiUrlHandler extends BaseUrlFilter {
    private Context context4;
    private HuichiFragment huichiFragment;

    public HuichiUrlHandler(Context context, HuichiFragment fragment) {
        this.context4 = context;
        this.huichiFragment = fragment;
        // reference to the hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void handleLogin(WebView view, String url) {
        // The login check runs before clearUserData, so markLoginExit is decided on the state at
        // the moment the link was hit. LoginActivity then starts for a result with request code
        // 114.
        if (Hgj.getInstance().isLoggedIn()) {
            Hgj.getInstance().markLoginExit();
        }
        Hgj.getInstance().setLogoutReopenHome("true");
        Hgj.getInstance().clearUserData();
        Intent mIntent = new Intent(context4, LoginActivity.class);
        mIntent.putExtra("url", url);
        ((BaseActivity) context4).startActivityForResults(mIntent, 114);
    }

    @Override
    public void handleHome(WebView view, String url) {
        // Index 0 is posted here, while handleCategory and handleCart both post index 3.
        EventBus.getDefault().post(new IndexedText(0, url));
    }

    @Override
    public void handleTemai(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(1, url));
        EventBus.getDefault().post(new LabelBox(url));
    }

    @Override
    public void handleYushou(WebView view, String url) {
        // Reloads in the current view with the shared headers instead of opening a screen.
        view.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }

    @Override
    public void handleCart(WebView view, String url) {
        // Sends the indexed event plus a TextBox; handleCategory below sends only the indexed one.
        EventBus.getDefault().post(new IndexedText(3, url));
        EventBus.getDefault().post(new TextBox(url));
    }

    @Override
    public void handleMine(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(4, url));
    }

    @Override
    public void handleCategory(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(3, url));
    }

    @Override
    public void handleInvitation(WebView view, String url) {
        Intent mIntent = new Intent(context4, InvitationActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        ((BaseActivity) context4).startActivitys(mIntent);
    }

    @Override
    public void handleCustomerService(WebView view, String url) {
        // Customer service is started for a result with request code 115, while the invitation and
        // item-manager screens are started without one.
        Intent mIntent = new Intent(context4, ChatLiveActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        ((BaseActivity) context4).startActivityForResults(mIntent, 115);
    }

    @Override
    public void handleLogout(WebView view, String url) {
        // User data is cleared before the URL is loaded again in this same view with the default
        // headers.
        Hgj.getInstance().clearUserData();
        view.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }

    @Override
    public void handleAdminItemManager(WebView view, String url) {
        Intent mIntent = new Intent(context4, GoodsManagerActivity.class);
        mIntent.putExtra("url", url);
        ((BaseActivity) context4).startActivitys(mIntent);
    }

    @Override
    public void handleUrl(WebView view, String url) {
        String url1;
        if (url.indexOf("?") > 0) {
            url1 = url.substring(0, url.indexOf("?"));
        } else {
            url1 = url;
        }
        // An exact match on the resolved CATG_SHOP address opens ShopActivity and returns;
        // anything else falls through to WebDetailActivity. Both pass the full URL, query
        // included, plus the WebView's current URL as original_url.
        if (url1.equals(AddressManager.resolveUrl("CATG_SHOP"))) {
            Intent mIntent = new Intent(context4, ShopActivity.class);
            mIntent.putExtra("url", url);
            mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
            ((BaseActivity) context4).startActivitys(mIntent);
            return;
        }
        Intent mIntent = new Intent(context4, WebDetailActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        ((BaseActivity) context4).startActivitys(mIntent);
    }
}
