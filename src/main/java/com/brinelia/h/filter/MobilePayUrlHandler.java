/*
 * Handles link navigation inside the MobilePayActivity screen by overriding the BaseUrlFilter
 * hooks. Tab-style links start NewMainActivity with the URL and then close this screen with
 * finishs. The cart link and payment pages are instead passed as messages to the Handler given to
 * the constructor. handleLogin chooses a page to return to from the shared URL list, skipping
 * login pages. handleUrl is the fallback: it checks openHydIfListed, then payment, tel and shop
 * addresses in that order, and otherwise reloads the URL in this same WebView.
 */
package com.brinelia.h.filter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.ShopActivity;
import com.brinelia.app.bean.NavLink;
import com.brinelia.utils.WebViewUtils;

public class MobilePayUrlHandler extends BaseUrlFilter {
    /**
     * Receives message 16 from handleCart and message 117, with the URL as obj, from handleUrl.
     */
    private Handler handler;
    private MobilePayActivity mobilePayActivity;
    private Context context5;

    public MobilePayUrlHandler(Context context, MobilePayActivity mbl, Handler handler) {
        this.context5 = context;
        this.mobilePayActivity = mbl;
        this.handler = handler;
        // reference to the hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void handleLogin(WebView view, String url) {
        view.clearView();
        if (Hgj.getInstance().isLoggedIn()) {
            Hgj.getInstance().markLoginExit();
        }
        Hgj.getInstance().setLogoutReopenHome("true");
        Hgj.getInstance().clearUserData();
        Intent mIntent = new Intent(context5, LoginActivity.class);
        mIntent.putExtra("url", url);
        // With more than one entry in the shared list, the last entry becomes loginRedirectUrl. If
        // that entry starts with either login address, the entry before it is used instead, or the
        // empty string when there is none. For example, [A, B, login] gives B and [A, login] gives
        // empty; with one or zero entries, loginRedirectUrl keeps its earlier value.
        int size = Hgj.getInstance().getSharedCache().getList().size();
        if (size > 1) {
            mobilePayActivity.loginRedirectUrl = Hgj.getInstance().getSharedCache().getList().get(size - 1);
            if (mobilePayActivity.loginRedirectUrl.startsWith(AddressManager.resolveUrl("LOGIN_JAVA"))
                    || mobilePayActivity.loginRedirectUrl.startsWith(AddressManager.resolveUrl("LOGIN_PHP"))) {
                if (size > 2) {
                    mobilePayActivity.loginRedirectUrl = Hgj.getInstance().getSharedCache().getList().get(size - 2);
                } else {
                    mobilePayActivity.loginRedirectUrl = "";
                }
            }
        }

        // The login screen is started on mobilePayActivity itself, not through context5, with
        // request code 114.
        mobilePayActivity.startActivityForResults(mIntent, 114);
    }

    @Override
    public void handleHome(WebView view, String url) {
        Intent mIntent = new Intent(context5, NewMainActivity.class);
        // The intent returned by resolveStoreIntent replaces the one built above, and the url
        // extra is added to the returned intent.
        mIntent = resolveStoreIntent(url, mIntent);
        mIntent.putExtra("url", url);
        mobilePayActivity.startActivity(mIntent);
        // This screen closes right after NewMainActivity starts, as it also does in the temai,
        // yushou, category and mine handlers below.
        mobilePayActivity.finishs();
    }

    @Override
    public void handleTemai(WebView view, String url) {
        Intent mIntent = new Intent(context5, NewMainActivity.class);
        mIntent.putExtra("url", url);
        mobilePayActivity.startActivity(mIntent);
        mobilePayActivity.finishs();
    }

    @Override
    public void handleYushou(WebView view, String url) {
        Intent mIntent = new Intent(context5, NewMainActivity.class);
        mIntent.putExtra("url", url);
        mobilePayActivity.startActivity(mIntent);
        mobilePayActivity.finishs();
    }

    @Override
    public void handleCategory(WebView view, String url) {
        Intent mIntent = new Intent(context5, NewMainActivity.class);
        mIntent.putExtra("url", url);
        mobilePayActivity.startActivity(mIntent);
        mobilePayActivity.finishs();
    }

    @Override
    public void handleMine(WebView view, String url) {
        Intent mIntent = new Intent(context5, NewMainActivity.class);
        mIntent.putExtra("url", url);
        mobilePayActivity.startActivity(mIntent);
        mobilePayActivity.finishs();
    }

    @Override
    public void handleCart(WebView view, String url) {
        // handleCart only posts message 16; the owner of the handler decides what follows.
        handler.sendEmptyMessage(16);
    }

    @Override
    public void handleInvitation(WebView view, String url) {
        Intent mIntent = new Intent(context5, InvitationActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        mobilePayActivity.startActivitys(mIntent);
    }

    @Override
    public void handleCustomerService(WebView view, String url) {
        Intent mIntent = new Intent(context5, ChatLiveActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
        // Customer service starts here without a request code, unlike the home, huichi and mine
        // handlers, which use 115.
        mobilePayActivity.startActivitys(mIntent);
    }

    @Override
    public void handleLogout(WebView view, String url) {
        Hgj.getInstance().clearUserData();
        // Unlike handleLogin, this marks the exit without a login check, ignores url, opens HOME,
        // and leaves this screen open.
        Hgj.getInstance().markLoginExit();
        Hgj.getInstance().setLogoutReopenHome("true");
        Intent mIntent = new Intent(context5, NewMainActivity.class);
        mIntent.putExtra("url", AddressManager.resolveUrl("HOME"));
        mobilePayActivity.startActivity(mIntent);
    }

    @Override
    public void handleAdminItemManager(WebView view, String url) {
        Intent mIntent = new Intent(context5, GoodsManagerActivity.class);
        mIntent.putExtra("url", url);
        mobilePayActivity.startActivitys(mIntent);
    }

    @Override
    public void handleUrl(WebView view, String url) {
        String url1;
        if (url.indexOf("?") > 0) {
            url1 = url.substring(0, url.indexOf("?"));
        } else {
            url1 = url;
        }
        // openHydIfListed is checked first; when it returns true the method ends, so none of the
        // later branches see that URL.
        if (openHydIfListed(url)) {
            return;
        }
        // the payment page is passed on to the handler
        if (url.contains("/doPayment.html")) {
            // The payment test is a substring match on the full URL, so /doPayment.html found
            // anywhere, even in the query, matches.
            Message msg = new Message();
            msg.what = 117;
            msg.obj = url;
            handler.sendMessage(msg);
        } else if (url.startsWith("tel")) {
            // tel links open the dialer with the URL as its data, and the WebView stops loading
            // them.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            mobilePayActivity.startActivity(intent);
            Looper.getMainLooper();
            view.stopLoading();
        } else if (url1.equals(AddressManager.resolveUrl("CATG_SHOP"))
                || url1.equals(AddressManager.resolveUrl("SHOPCENTER"))) {
            // Either shop address, matched exactly on url1, opens ShopActivity through context5,
            // which must therefore be a BaseActivity.
            Intent mIntent = new Intent(context5, ShopActivity.class);
            mIntent.putExtra("url", url);
            mIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
            ((BaseActivity) context5).startActivitys(mIntent);
        } else {
            // Any other URL stays in this WebView: the title icon is set for url1 first, then the
            // page loads with the default headers. An analytics event is sent only when url1 has a
            // NavLink entry in the address map, using that link's event name.
            mobilePayActivity.checkTitleIcon(url1, mobilePayActivity.getIsShare(url1, url));
            view.loadUrl(url, WebViewUtils.getDefaultHeaders());
            if (AddressManager.getUrlMap().get(url1) != null) {
                com.umeng.analytics.MobclickAgent.onEvent(context5, ((NavLink) AddressManager.getUrlMap().get(url1)).getEvent(), url);
            }
        }
    }
}
