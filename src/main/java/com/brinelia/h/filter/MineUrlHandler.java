/*
 * Handles links from one WebView screen by overriding the BaseUrlFilter hooks. Most tab links are
 * posted as IndexedText events, while the mine link and logout reload the same WebView with the
 * default headers. handleUrl is the fallback and starts each target for a result with request code
 * 117: ShopActivity for the shop address, MobilePayActivity when the URL contains hyd, and
 * WebDetailActivity otherwise. handleYushou chooses between handleUrl and an event according to
 * the store flag.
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
import com.brinelia.app.activity.MobilePayActivity;
import com.brinelia.app.activity.ShopActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.fragment.MineFragment;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.model.LabelBox;
import com.brinelia.utils.WebViewUtils;

import org.greenrobot.eventbus.EventBus;

public class MineUrlHandler extends BaseUrlFilter {
    private MineFragment mineFragment;

    public MineUrlHandler(Context context, MineFragment fragment) {
        // The context goes into the field inherited from BaseUrlFilter, and every activity start
        // below casts it to BaseActivity.
        this.context = context;
        this.mineFragment = fragment;
        // reference to the hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void handleLogin(WebView view, String url) {
        // The login check runs before clearUserData, so it sees the login state as it was on
        // arrival. LoginActivity gets the URL and request code 114.
        if (Hgj.getInstance().isLoggedIn()) {
            Hgj.getInstance().markLoginExit();
        }
        Hgj.getInstance().setLogoutReopenHome("true");
        Hgj.getInstance().clearUserData();
        Intent mIntent = new Intent(context, LoginActivity.class);
        mIntent.putExtra("url", url);
        ((BaseActivity) context).startActivityForResults(mIntent, 114);
    }

    @Override
    public void handleHome(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(0, url));
    }

    @Override
    public void handleTemai(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(1, url));
        EventBus.getDefault().post(new LabelBox(url));
    }

    @Override
    public void handleYushou(WebView view, String url) {
        // Only a case-insensitive "true" from hasStore sends the link through handleUrl. Any other
        // value, null included, posts IndexedText index 2.
        if (Boolean.parseBoolean(Hgj.getInstance().hasStore())) {
            handleUrl(view, url);
        } else {
            EventBus.getDefault().post(new IndexedText(2, url));
        }
    }

    @Override
    public void handleHydIndex(WebView view, String url) {
        super.handleHydIndex(view, url);
    }

    @Override
    public void handleCategory(WebView view, String url) {
        // Category and cart both post IndexedText index 3, and unlike handleTemai neither adds a
        // second event.
        EventBus.getDefault().post(new IndexedText(3, url));
    }

    @Override
    public void handleMine(WebView view, String url) {
        view.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }

    @Override
    public void handleCart(WebView view, String url) {
        EventBus.getDefault().post(new IndexedText(3, url));
    }

    @Override
    public void handleInvitation(WebView view, String url) {
        Intent mIntent = new Intent(context, InvitationActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        ((BaseActivity) context).startActivitys(mIntent);
    }

    @Override
    public void handleCustomerService(WebView view, String url) {
        Intent mIntent = new Intent(context, ChatLiveActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        ((BaseActivity) context).startActivityForResults(mIntent, 115);
    }

    @Override
    public void handleLogout(WebView view, String url) {
        Hgj.getInstance().clearUserData();
        view.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }

    @Override
    public void handleAdminItemManager(WebView view, String url) {
        Intent mIntent = new Intent(context, GoodsManagerActivity.class);
        mIntent.putExtra("url", url);
        ((BaseActivity) context).startActivitys(mIntent);
    }

    @Override
    public void handleUrl(WebView view, String url) {
        String url1;
        if (url.indexOf("?") > 0) {
            url1 = url.substring(0, url.indexOf("?"));
        } else {
            url1 = url;
        }
        // An exact match on CATG_SHOP opens ShopActivity with the same request code, 117, that the
        // other branch uses.
        if (url1.equals(AddressManager.resolveUrl("CATG_SHOP"))) {
            Intent mIntent = new Intent(context, ShopActivity.class);
            mIntent.putExtra("url", url);
            mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
            ((BaseActivity) context).startActivityForResults(mIntent, 117);
            return;
        }
        Intent mIntent = new Intent(context, WebDetailActivity.class);
        if (url.contains("hyd")) {
            mIntent = new Intent(context, MobilePayActivity.class);
        }
        // Both targets receive the full URL and the current WebView URL as original_url.
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        ((BaseActivity) context).startActivityForResults(mIntent, 117);
    }
}
