package com.brinelia.h.filter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.CartAddressActivity;
import com.brinelia.app.activity.ChooseMarketActivity;
import com.brinelia.app.activity.ConvenienceStoreActivity;
import com.brinelia.app.activity.HydActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.MobilePayActivity;
import com.brinelia.app.activity.RedPackageActivity;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.WebActionHandler;
import com.brinelia.app.weight.WebViewBridgeClient;

import java.util.List;

/**
 * 网页链接过滤基类
 */
public class BaseUrlFilter implements WebActionHandler {

	/**
	 * Assigned by subclass constructors; nothing in this class sets it, and TabUrlFilter leaves it
	 * unset.
	 */
	protected Context context;
	
	/**
	 *需要跳转到HydActivity的url集合
	 */
	public static List<String> interceptUrls;


    /**
     * 首页链接且开启原生展示时生成便利店Intent，否则返回传入的Intent
     */
    public Intent resolveStoreIntent(String url, Intent h5StoreIntent) {
        int index;
        if (url.indexOf("?") > 0) {
            index = url.indexOf("?");
        } else {
            index = url.length();
        }
        String originUrl = url.substring(0, index);
        boolean isHomeUrl = false;
        boolean hasShopId = false;
        long shopId = 0L;
        // Home is matched on the path only, against either the HOME address or the configured host
        // URL.
        if (originUrl.equals(AddressManager.resolveUrl("HOME"))
                || originUrl.equals(AddressManager.getAddressConfig().getHost_url())
                ) {
            isHomeUrl = true;
            // This substring check can also match outside the query. A missing or non-numeric
            // shopId parameter makes parseLong throw, and shopId then stays 0.
            if (url.contains("shopId")){
                hasShopId = true;
                try{
                    shopId = Long.parseLong(Uri.parse(url).getQueryParameter("shopId"));
                }catch (Exception ex){
                    // 解析失败时保持为0
                }
            }
        }
        // isNativeShow is a string, and only "true" (any case) enables the native store. Any other
        // value, including null, returns the passed intent unchanged, as does a non-home URL.
        if (isHomeUrl && Boolean.parseBoolean(Hgj.getInstance().isNativeShow())) {
            h5StoreIntent = new Intent(
                    ActivityStack.getInstance().getCurrentActivity(), ConvenienceStoreActivity.class);
            // A shopId of 0, whether parsed or defaulted, counts as absent, so the store is only
            // resumed.
            if (hasShopId && shopId != 0) {
                h5StoreIntent.putExtra("cartShopId",shopId);
            }else{
                h5StoreIntent.putExtra("justResume", true);
                h5StoreIntent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            }
        }
        return h5StoreIntent;
    }

    /**
     * 判断当前链接是否属于本地拦截列表中的页面，如果是则打开HydActivity并返回true
     */
    public static boolean openHydIfListed(String url) {
        //只取?之前的url
        int index;
        if (url.indexOf("?") > 0) {
            index = url.indexOf("?");
        } else {
            index = url.length();
        }
        String baseUrl = url.substring(0, index);

        //判断是否在本地列表中
        if (BaseUrlFilter.interceptUrls != null && BaseUrlFilter.interceptUrls.size() > 0 && !ActivityStack.getInstance().getCurrentActivity().getClass().equals(HydActivity.class)) {
            boolean intercepted = false;
            for (String interceptUrl : BaseUrlFilter.interceptUrls) {
                // The entry at position 2 is never intercepted, even when the path matches it.
                if (baseUrl.equals(interceptUrl) && !baseUrl.equals(BaseUrlFilter.interceptUrls.get(2))) {
                    intercepted = true;
                    break;
                }
            }
            if (intercepted) {
                Intent hydIntent = new Intent(
                        ActivityStack.getInstance().getCurrentActivity(), HydActivity.class);
                // The full URL, query included, is passed on; only the matching ignores the query.
                hydIntent.putExtra("url", url);
                ((BaseActivity) ActivityStack.getInstance().getCurrentActivity())
                        .startActivitys(hydIntent);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

	@Override
	public void handleLogin(WebView view, String url) {

	}

	@Override
	public void handleHome(WebView view, String url) {
		handleUrl(view, url);
	}

	@Override
	public void handleTemai(WebView view, String url) {
		handleUrl(view, url);
	}

	@Override
	public void handleYushou(WebView view, String url) {
		handleUrl(view, url);
	}

	/**
	 * Starts HydActivity without any URL. HydUrlFilter overrides this to load the page in place.
	 */
	@Override
	public void handleHydIndex(WebView view, String url) {
		Intent hydIntent = new Intent(
				ActivityStack.getInstance().getCurrentActivity(), HydActivity.class);
		((BaseActivity) ActivityStack.getInstance().getCurrentActivity())
				.startActivitys(hydIntent);
	}

	@Override
	public void handleCategory(WebView view, String url) {
		handleUrl(view, url);
	}

	@Override
	public void handleMine(WebView view, String url) {
		handleUrl(view, url);
	}

	@Override
	public void handleCart(WebView view, String url) {
		handleUrl(view, url);
	}

	@Override
	public void handleInvitation(WebView view, String url) {
		handleUrl(view, url);
	}

	@Override
	public void handleCustomerService(WebView view, String url) {
		handleUrl(view, url);

	}

	@Override
	public void handleLogout(WebView view, String url) {
		handleUrl(view, url);
	}

	@Override
	public void handleAdminItemManager(WebView view, String url) {
		handleUrl(view, url);
	}

	@Override
	public void handleConvenientStoreNearby(WebView view, String url) {
		if (Hgj.getInstance().isLoggedIn()) {
			// 已登录打开选择市场
			Intent intent = new Intent(
					ActivityStack.getInstance().getCurrentActivity(), ChooseMarketActivity.class);
			((BaseActivity) ActivityStack.getInstance().getCurrentActivity())
					.startActivitys(intent);
		} else {
			// 未登录打开登录界面
			Intent intent = new Intent(
					ActivityStack.getInstance().getCurrentActivity(), LoginActivity.class);
			((BaseActivity) ActivityStack.getInstance().getCurrentActivity())
					.startActivitys(intent);
		}
	}

	@Override
	public void handleAddressManager(WebView view, String url) {
		//直接去购物车结算
		Intent cartIntent = new Intent(ActivityStack.getInstance().getCurrentActivity(), CartAddressActivity.class);
		// The cart shop and params come from static fields on WebViewBridgeClient, not from this
		// URL.
		cartIntent.putExtra("cartShopId", WebViewBridgeClient.cartShopId);
		cartIntent.putExtra("cartParams", WebViewBridgeClient.cartParams);
		((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivityForResults(cartIntent, 312);
	}

	@Override
	public void handleHydCart(WebView view, String url) {
		Intent intent = new Intent(
				ActivityStack.getInstance().getCurrentActivity(), MobilePayActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		((BaseActivity) ActivityStack.getInstance().getCurrentActivity())
				.startActivitys(intent);
	}

	@Override
	public void handleRedSet(WebView view, String url) {
		//直接去抢红包页面
		Intent intent = new Intent(
				ActivityStack.getInstance().getCurrentActivity(), RedPackageActivity.class);
		((BaseActivity) ActivityStack.getInstance().getCurrentActivity())
				.startActivitys(intent);
	}

    @Override
    public void handleChatWindow(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // The conversation id is taken from the shopUid query parameter.
        String conversationId = uri.getQueryParameter("shopUid");
        //打开与店铺的单聊界面
        Intent eIntent = Hgj.getInstance().getImKit().getChattingActivityIntent(conversationId, "YOUR_APP_KEY");
        ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivity(eIntent);
    }

    @Override
	public void handleUrl(WebView view, String url) {
		// Listed pages leave this WebView. Everything else loads in place, with the current page
		// URL, or an empty string when there is none, used to build the headers.
		if (!openHydIfListed(url)) {
            String originUrl;
            if (!StringUtils.isEmpty(view.getUrl())) {
                originUrl = view.getUrl();
            } else {
                originUrl = "";
            }
			view.loadUrl(url, WebViewUtils.getHeadersWithReferer(originUrl));
		}
	}

}
