package com.brinelia.h.filter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

import com.brinelia.app.AddressManager;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ChatLiveActivity;
import com.brinelia.app.activity.GoodsManagerActivity;
import com.brinelia.app.activity.InvitationActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.MobilePayActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.RedirectActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.fragment.DemoTabFragment;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

import java.util.List;

/**
 * 导航标签页链接过滤
 *
 */
public class TabUrlFilter extends BaseUrlFilter {
	
	private DemoTabFragment tabFragment;
	
	/**
	 * Kept apart from the inherited context, which this class leaves unset; all intents here are
	 * built from context2.
	 */
	private Context context2;
	
	/**
	 * Navigation URLs, matched on path only. A null or empty list disables in-place tab loading.
	 */
	private List<String> urlList;

    //重定向
    private List<String> redirectUrlList;
    /**
     * This target class is handed to RedirectActivity by name. Redirection happens only when both
     * this and redirectUrlList are set.
     */
    private Class redirectClass;

	public TabUrlFilter(Context context, DemoTabFragment tabFragment, List<String> urlList){
		this.context2 = context;
		this.tabFragment = tabFragment;
		this.urlList = urlList;
	}

    public TabUrlFilter(Context context, DemoTabFragment tabFragment, List<String> urlList, List<String> redirectUrlList, Class redirectClass){
        this.context2 = context;
        this.tabFragment = tabFragment;
        this.urlList = urlList;
        this.redirectUrlList = redirectUrlList;
        this.redirectClass = redirectClass;
    }

    /**
     * Share URLs go through the normal routing. Any other tab URL restarts NewMainActivity with it
     * and finishes the current activity.
     */
    private void openUrl(WebView view, String url) {
        if (WebViewBridgeClient.isShareUrl(url)) {
            handleUrl(view, url);
        } else {
            Intent intent = new Intent(context2, NewMainActivity.class);
            intent.putExtra("url", url);
            ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivitys(intent);
            ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).finish();
        }
    }
	
	@Override
	public void handleLogin(WebView view, String url) {
		//打开登录界面
		view.clearView();
		if(Hgj.getInstance().isLoggedIn()){
			Hgj.getInstance().markLoginExit();
		}
		//登录重开首页标记
		Hgj.getInstance().setLogoutReopenHome("true");
		//清空信息
		Hgj.getInstance().clearUserData();
		Intent loginIntent = new Intent(
				context2, LoginActivity.class);
		loginIntent.putExtra("url", url);
        // A redirect target is recorded only when the shared cache has more than one entry;
        // otherwise loginRedirectUrl keeps its previous value.
        int size = Hgj.getInstance().getSharedCache().getList().size();
        //缓存大于1个的记录下登录的时候回弹地址
        if (size > 1) {
            if (url.contains("redirectUrl") && Uri.parse(url).getQueryParameter("redirectUrl") != null) {
                String redirectUrl = Uri.parse(url).getQueryParameter("redirectUrl");

                String hostUrl = AddressManager.getAddressConfig().getHost_url().replace("/wap/", "");
                if (redirectUrl.startsWith("http")) {
                    tabFragment.loginRedirectUrl = redirectUrl;
                } else {
                    tabFragment.loginRedirectUrl = hostUrl + redirectUrl;
                }
            } else {
                // Without redirectUrl, the last cached page is the target. If that is a login
                // page, the entry before it is used, or an empty string when only two entries
                // exist.
                tabFragment.loginRedirectUrl = Hgj.getInstance().getSharedCache().getList().get(size - 1);
                //如果上个缓存地址是登录地址,取上上个地址
                if (tabFragment.loginRedirectUrl.startsWith(AddressManager.resolveUrl("LOGIN_JAVA"))
                        || tabFragment.loginRedirectUrl.startsWith(AddressManager.resolveUrl("LOGIN_PHP"))) {
                    if (size > 2) {
                        tabFragment.loginRedirectUrl = Hgj.getInstance().getSharedCache().getList().get(size - 2);
                    } else {
                        tabFragment.loginRedirectUrl = "";
                    }
                }
            }
        }

        ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivityForResults(loginIntent, 303);
	}

    @Override
    public void handleHome(WebView view, String url) {
        openUrl(view, url);
    }

    @Override
    public void handleTemai(WebView view, String url) {
        openUrl(view, url);
    }

    @Override
	public void handleYushou(WebView view, String url) {
        openUrl(view, url);
	}
	
	@Override
	public void handleCategory(WebView view, String url) {
		//打开详情页
		Intent detailIntent = new Intent(
				context2, WebDetailActivity.class);
		detailIntent.putExtra("url", url);
		detailIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivitys(detailIntent);
	}
	
	@Override
	public void handleMine(WebView view, String url) {
        openUrl(view, url);
	}
	
	@Override
	public void handleCart(WebView view, String url) {
        openUrl(view, url);
	}
	
	@Override
	public void handleInvitation(WebView view, String url) {
		//打开邀请页
		Intent invitationIntent = new Intent(context2, InvitationActivity.class);
		invitationIntent.putExtra("url", url);
		invitationIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivitys(invitationIntent);
	}
	
	@Override
	public void handleCustomerService(WebView view, String url) {
		//打开直播页
		Intent chatLiveIntent = new Intent(
				context2, ChatLiveActivity.class);
		chatLiveIntent.putExtra("url", url);
		chatLiveIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
		((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivitys(chatLiveIntent);
	}
	
	@Override
	public void handleLogout(WebView view, String url) {
		//退出
		Hgj.getInstance().clearUserData();
		// Unlike handleLogin, the exit is marked whether or not a user was logged in.
		Hgj.getInstance().markLoginExit();
		// 登录重开首页标记
		Hgj.getInstance().setLogoutReopenHome("true");
		//打开首页
		Intent indexIntent = new Intent(
				context2, NewMainActivity.class);
		indexIntent.putExtra("url", AddressManager.resolveUrl("HOME"));
		((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivitys(indexIntent);
	}
	
	@Override
	public void handleAdminItemManager(WebView view, String url) {
		//商品管理
		Intent goodsManagerIntent = new Intent(
				context2, GoodsManagerActivity.class);
		goodsManagerIntent.putExtra("url", url);
		((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivitys(goodsManagerIntent);
	}
	
	@Override
	public void handleUrl(WebView view, String url) {

		//只取?之前的url
		int index;
		// Both the incoming URL and each route entry are compared by the part before '?'.
		if (url.indexOf("?") > 0) {
			index = url.indexOf("?");
		} else {
			index = url.length();
		}
		String originUrl = url.substring(0, index);
		if (urlList != null && urlList.size() > 0) {
			boolean tab = false;
			for (String routeUrl : urlList) {
				//只取?之前的url
				if (routeUrl.indexOf("?") > 0) {
					index = routeUrl.indexOf("?");
				} else {
					index = routeUrl.length();
				}
				String baseUrl = routeUrl.substring(0, index);
				if (originUrl.equals(baseUrl)) {
					if (url.toLowerCase().contains("hyd")) {
						//标识从导航进入
						if (url.contains("?")) {
							url = url + "&fromHydTab=1";
						} else {
							url = url + "?fromHydTab=1";
						}
					}
					//导航链接直接在当前页面加载
					String originUrl2;
					if (!StringUtils.isEmpty(view.getUrl())) {
						originUrl2 = view.getUrl();
					} else {
						originUrl2 = "";
					}

					view.loadUrl(url, WebViewUtils.getHeadersWithReferer(originUrl2));

					//友盟统计事件通知
					if (AddressManager.getUrlMap().get(originUrl) != null) {
						MobclickAgent.onEvent(context2, AddressManager.getUrlMap().get(originUrl).getEvent(), url);
					}
					tab = true;
					break;
				}
			}
			if (tab) {
				return;
			}
		}

        if (redirectClass != null && redirectUrlList != null && redirectUrlList.size() > 0) {
            for(int i = 0;i<redirectUrlList.size();i++){
                // This is an exact path match. Loading stops, and RedirectActivity receives the
                // target class name and the full URL.
                if (originUrl.equals(redirectUrlList.get(i))) {
                    Looper.getMainLooper();
                    view.stopLoading();

                    Intent intent = new Intent(ActivityStack.getInstance().getCurrentActivity(), RedirectActivity.class);
                    intent.putExtra("class", redirectClass.getName());
                    intent.putExtra("url", url);
                    ActivityStack.getInstance().getCurrentActivity().startActivity(intent);
                    return;
                }
            }
        }

		Looper.getMainLooper();
		view.stopLoading();
		// This check is case-sensitive apart from the explicit "Pay". URLs free of all five words
		// open in WebDetailActivity, the rest in MobilePayActivity, both under request code 302.
		if (!url.contains("hyd") && !url.contains("pay")
                        && !url.contains("Pay") && !url.contains("cart")
                        && !url.contains("checkout")){

			Intent integralIntent = new Intent(ActivityStack.getInstance().getCurrentActivity(), WebDetailActivity.class);
			integralIntent.putExtra("url", url);
			integralIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
			((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivityForResults(integralIntent, 302);
		} else {
			// An incoming URL that already carries fromHydTab loads in place instead of opening
			// the pay screen.
			if (url.contains("fromHydTab")) {
				view.loadUrl(url, WebViewUtils.getHeadersWithReferer(!StringUtils.isEmpty(view.getUrl()) ? view.getUrl() : ""));
			} else {
				Intent payIntent = new Intent(ActivityStack.getInstance().getCurrentActivity(), MobilePayActivity.class);
				payIntent.putExtra("url", url);
				payIntent.putExtra("original_url", WebViewUtils.getCurrentUrl(view));
				((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).startActivityForResults(payIntent, 302);
			}
		}
	}
}
