/*
 * Routes links opened in one home-screen WebView to native screens, in-place reloads or EventBus
 * events, by overriding the BaseUrlFilter hooks. Tab-style links post IndexedText events, and some
 * also post a LabelBox or TextBox event; other links start an activity through the stored Context,
 * which must be a BaseActivity because every activity start from it casts it. handleUrl is the
 * shared fallback for the other hooks: it adds the forceHgj flag, strips the query, and opens
 * ShopActivity for the shop address or WebDetailActivity otherwise, logging a MobclickAgent event
 * on the way.
 */
package com.brinelia.h.filter;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ChatLiveActivity;
import com.brinelia.app.activity.ChooseMarketActivity;
import com.brinelia.app.activity.GoodsManagerActivity;
import com.brinelia.app.activity.InvitationActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.ShopActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.fragment.HomeFragment;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.model.LabelBox;
import com.brinelia.app.model.TextBox;
import com.brinelia.utils.WebViewUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeUrlHandler extends BaseUrlFilter {
    private HomeFragment homeFragment;
    private Context context3;

    public HomeUrlHandler(Context context, HomeFragment fragment) {
        this.context3 = context;
        this.homeFragment = fragment;
        // reference to the hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    private String appendForceHgj(String url) {
        if (!url.contains("forceHgj")) {
            url += url.contains("?") ? "&forceHgj=1" : "?forceHgj=1";
        }
        return url;
    }

    @Override
    public void handleLogin(WebView view, String url) {
        // isLoggedIn is read before clearUserData runs, so the decision to call markLoginExit uses
        // the login state as it was when the link was hit.
        if (Hgj.getInstance().isLoggedIn()) {
            Hgj.getInstance().markLoginExit();
        }
        Hgj.getInstance().setLogoutReopenHome("true");
        Hgj.getInstance().clearUserData();
        // The login screen is started for a result with request code 114 and gets the requested
        // URL in the url extra.
        Intent mIntent = new Intent(context3, LoginActivity.class);
        mIntent.putExtra("url", url);
        ((BaseActivity) context3).startActivityForResults(mIntent, 114);
    }

    @Override
    public void handleHome(WebView view, String url) {
        view.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }

    @Override
    public void handleTemai(WebView view, String url) {
        // Posts two events for the same URL, an IndexedText with index 1 and a LabelBox, and then
        // logs the click.
        EventBus.getDefault().post(new IndexedText(1, url));
        EventBus.getDefault().post(new LabelBox(url));
        com.umeng.analytics.MobclickAgent.onEvent(context3, "home_view_click", "99特卖");
    }

    @Override
    public void handleYushou(WebView view, String url) {
        // hasStore returns text, so only a case-insensitive "true" routes the link through
        // handleUrl. Any other value, including null, posts IndexedText index 2 instead; the click
        // is logged in both cases.
        if (Boolean.parseBoolean(Hgj.getInstance().hasStore())) {
            handleUrl(view, url);
        } else {
            EventBus.getDefault().post(new IndexedText(2, url));
        }
        com.umeng.analytics.MobclickAgent.onEvent(context3, "home_view_click", "特价预售");
    }

    @Override
    public void handleCategory(WebView view, String url) {
        // Goes through handleUrl, so this URL also gets forceHgj and is checked against the
        // shop address.
        handleUrl(view, url);
        com.umeng.analytics.MobclickAgent.onEvent(context3, "home_view_click", "超值精选-url：" + url);
    }

    @Override
    public void handleMine(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(4, url));
    }

    @Override
    public void handleCart(WebView view, String url) {
        // This handler's handleCart sends both events; handleCategory only reroutes.
        EventBus.getDefault().post(new IndexedText(3, url));
        EventBus.getDefault().post(new TextBox(url));
    }

    @Override
    public void handleInvitation(WebView view, String url) {
        Intent mIntent = new Intent(context3, InvitationActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        ((BaseActivity) context3).startActivitys(mIntent);
    }

    @Override
    public void handleCustomerService(WebView view, String url) {
        Intent mIntent = new Intent(context3, ChatLiveActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        ((BaseActivity) context3).startActivityForResults(mIntent, 115);
    }

    @Override
    public void handleLogout(WebView view, String url) {
        Hgj.getInstance().clearUserData();
        view.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }

    @Override
    public void handleAdminItemManager(WebView view, String url) {
        Intent mIntent = new Intent(context3, GoodsManagerActivity.class);
        mIntent.putExtra("url", url);
        ((BaseActivity) context3).startActivitys(mIntent);
    }

    @Override
    public void handleConvenientStoreNearby(WebView view, String url) {
        // Uses the activity at the top of ActivityStack instead of the stored context. When not
        // logged in, it opens LoginActivity with request code 122 and no url extra.
        if (Hgj.getInstance().isLoggedIn()) {
            Intent mIntent = new Intent(ActivityStack.getInstance().getCurrentActivity(), ChooseMarketActivity.class);
            ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivitys(mIntent);
        } else {
            Intent mIntent = new Intent(ActivityStack.getInstance().getCurrentActivity(), LoginActivity.class);
            ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivityForResults(mIntent, 122);
        }
    }

    @Override
    public void handleUrl(WebView view, String url) {
        // forceHgj is added first, so both intents below carry it. The split happens afterwards,
        // so the flag ends up in the query and never changes url1.
        url = appendForceHgj(url);
        String url1;
        if (url.indexOf("?") > 0) {
            url1 = url.substring(0, url.indexOf("?"));
        } else {
            url1 = url;
        }
        // An exact match on the resolved CATG_SHOP address opens ShopActivity and returns, so no
        // analytics event is sent for the shop.
        if (url1.equals(AddressManager.resolveUrl("CATG_SHOP"))) {
            Intent mIntent = new Intent(context3, ShopActivity.class);
            mIntent.putExtra("url", url);
            mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
            ((BaseActivity) context3).startActivitys(mIntent);
            return;
        }
        Intent mIntent = new Intent(context3, WebDetailActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        // One of three analytics events is chosen from url1: a fixed label for the TAG address, a
        // labelled event when url1 contains the 活动 text, or the raw URL otherwise.
        // WebDetailActivity starts after the event in every case.
        if (url1.equals(AddressManager.resolveUrl("TAG"))) {
            com.umeng.analytics.MobclickAgent.onEvent(context3, "home_view_click", "官方直供");
        } else {
            if (url1.contains("活动")) {
                com.umeng.analytics.MobclickAgent.onEvent(context3, "home_view_redirct", "活动页面-url:" + url);
            } else {
                com.umeng.analytics.MobclickAgent.onEvent(context3, "home_view_redirct", url);
            }
        }
        ((BaseActivity) context3).startActivitys(mIntent);
    }
}
