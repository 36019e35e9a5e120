/*
 * Hosts one web page in a WebView and runs the native screen around it: the title bar, a search
 * header, pull-to-refresh, share dialogs, payment requests and back navigation. onCreate reads the
 * target URL, builds the views, loads the page with a referer header, and then runs the check*
 * methods, which adjust the header from the URL and its query parameters. Share data comes from
 * three sources in a fixed order of precedence: the loaded page itself, the page share config
 * (pageConfig), and a config pushed by page JavaScript, which wins only while isJsShare is set.
 * Several fields are static and so shared by every open instance, notably myWebView, the share
 * bitmaps, the pay result and the message-alert flag. onResume points myWebView back at this
 * instance's own view, and onDestroy clears it only if it still belongs here.
 */
package com.brinelia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.NavLink;
import com.brinelia.app.bean.PageConfig;
import com.brinelia.app.bean.ShareContent;
import com.brinelia.app.bean.ShareInfo;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.h.filter.WebDetailUrlHandler;
import com.brinelia.h.callback.MessageAlertListener;
import com.brinelia.h.net.HttpClient;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.ScreenUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FileChooserChromeClient;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.app.weight.ShareMenuListener;
import com.brinelia.app.weight.WebViewBackListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.app.weight.Swipe.SwipeBackActivity;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class WebDetailActivity extends SwipeBackActivity implements View.OnTouchListener, ShareCallback, MessageAlertListener, ShareMenuListener, WebViewBackListener {
    /**
     * URL loaded on create, taken from the "url" extra. An empty value finishes the activity
     * before any view is built.
     */
    private String redirectUrl = "";
    /**
     * Sent as the referer header of the first load; it is not read anywhere else here.
     */
    private String originalUrl = "";
    /**
     * Decides how progressbarGone ends a load: true completes the pull-to-refresh header, false
     * hides the top progress bar.
     */
    boolean isPullToRefresh = false;
    TextView view_title;
    private LinearLayout btn_header_back;
    private ImageView left_share, right_cart;
    private RelativeLayout right_more;
    private ImageView right_more_alert;
    private TextView right_edit;

    private LinearLayout searchLayoutBack;
    ImageView titleSearchClean;
    EditText viewTitleSearch;
    private TextView searchSearchBtn;

    private LinearLayout headerView, headerSearchView;

    String payment_id = null;
    /**
     * WeChat pay request, created once by genWeixinPayReq and then reused; sendPayReq sends
     * whatever it holds.
     */
    PayReq req;
    /**
     * Separate WeChat API handle used only for payment. Sharing goes through wxApi, which comes
     * from the application singleton.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    IWXAPI wxApi;

    /**
     * Created with the field initialisers; initView gives it this activity as listener before
     * attaching it to the web view.
     */
    FileChooserChromeClient webChromeClient = new WebChromeClientImpl(this);
    private static FrameLayout webViewParentLayout;
    /**
     * Static, so every instance sees the same reference. It holds the view of whichever instance
     * last ran initView or onResume.
     */
    static CustomWebView myWebView;
    /**
     * This instance's own web view. onResume restores it into myWebView, and onDestroy tears it
     * down.
     */
    private CustomWebView ownWebView;
    ProgressBar my_progressbar;

    LinearLayout noNetworkLayout;
    Button noNetworkRetry;

    /**
     * 分享
     */
    private ShareDialog shareDialog;

    /**
     * True while the current share came from page JavaScript. Only then do pageConfigJs and
     * shareBitmapJs override the page's own share data.
     */
    public boolean isJsShare;
    PageConfig pageConfigModel;
    /**
     * Page share config. Its non-empty href, title, desc and img override the web view's own URL
     * and title, and its share list is handed to a newly built dialog.
     */
    ShareContent pageConfig;
    /**
     * Share data pushed by page JavaScript through initShowShareMenu. It is cleared whenever the
     * menu is opened natively.
     */
    private ShareContent pageConfigJs;

    public ShareCallback webViewCallback;

    /**
     * Thumbnail downloaded in advance for a JavaScript share. Being static, it persists across
     * instances until the next native menu opening or JS share replaces it.
     */
    public static Bitmap shareBitmapJs;
    /**
     * Page share thumbnail. It is static and reset to null in each onCreate, so a new page does
     * not reuse the previous page's image.
     */
    public static Bitmap shareBitmap;
    public static final int SHARE_CLIENT = 1;
    public static final int SHARE_ALL_IN_ONE = 2;

    private static final int REQUEST_SINA_SHARE = 115;
    private static final int REQUEST_MESSAGE_CENTER = 120;
    private static final int REQUEST_CART_EDIT = 116;
    /**
     * Request code for the login screen. Any result from it other than OK finishes this activity.
     */
    public static final int REQUEST_LOGIN = 114;

    public final static int HANDLER_WX_AUTH_LOGIN_SUCCESS = 111;
    public static final int LOAD_PAYMENT_URL = 117;

    /////////////////////微信支付///////////////////////

    private static final int SDK_PAY_FLAG = 1;

    private static final int WEIXIN_PAY = 101;

    private static final int ALIM_PAY = 100;

    private static final int SDK_CHECK_FLAG = 2;

    private static final int WX_AUTH_LOGIN = 3;

    /**
     * Pay result codes read from weixin_pay_result in onResume. Success loads successUrl, while
     * finish, cancel and error all load failUrl.
     */
    private static final int WX_PAY_SUCCESS = 1;
    private static final int WX_PAY_FINISH = 2;
    private static final int WX_PAY_CANCEL = -1;
    private static final int WX_PAY_ERROR = -2;
    /**
     * Static pay result. onResume checks it and resets it to 0, and initData also resets it, so
     * each result is acted on at most once.
     */
    public static int weixin_pay_result = 0;
    /**
     * Pages loaded after a payment outcome. They are static so that whichever instance resumes can
     * read them.
     */
    public static String failUrl = null;
    public static String successUrl = null;
    String detailImageUrl = "";
    String paymentType = "";
    /**
     * Page to open after a successful login. It is cleared once loaded in the web view; if it is
     * empty, a successful login just reloads the page.
     */
    public String loginRedirectUrl = "";

    ImageView goTop;

    /////////////////////end/////////////////////////////////////////
    private static final int HANDLER_VIEW_TITLE = 333;
    private static final int HANDLER_VIEW_BAR_BUTTON = 335;
    private static final int HANDLER_VIEW_BAR_TYPE = 334;
    static boolean weixinPay = true;

    private GestureDetector mGestureDetector;

    /**
     * Static message-alert flag, so a newly created instance and each popup menu show the same red
     * dot as the last update.
     */
    private static boolean MESSAGE_IS_ALERT = false;

    /**
     * Created once with the class and shared by every instance.
     */
    public static Handler openHandler = new ReloadHandler2();

    /**
     * Name of the page JavaScript function that receives share results through callback(). Set by
     * showShareMenu and snshareTo.
     */
    public String callback;

    private PtrClassicFrameLayout mPtrFrame;

    /**
     * Search hint taken from the "placeHolder" extra.
     */
    String placeHolder = "";
    /**
     * Stack of page titles. handleWebViewBack shows the second-to-last entry and pops the last
     * one.
     */
    List<String> titles = new ArrayList<String>();

    /////////////////////////////////NuwaSDK////////////////////////////////

    public WebDetailActivity() {
        // Nuwa 补丁所需的 Hack 引用
        Class<Hack> hackClass = Hack.class;
    }

    ///按已知页面地址设置标题栏按钮
    private void checkBarOld(String url) {
        // Branches are tried in order and the first match wins. Exact address matches for the cart
        // pages come before the substring tests, so a URL containing both "huodong" and "shop"
        // gets the share-only layout. showTitleBar never touches right_more, so only the
        // DETAIL/ITEM branch makes it visible here.
        if (url.equals(AddressManager.get("CART"))) {
            showTitleBar(false, false, true);
            right_edit.setText(R.string.title_edit);
            // The cart page gets an edit button; its text and click handler are set each time this
            // branch runs.
            right_edit.setOnClickListener(new WebDetailCartEditClickListener(WebDetailActivity.this));
        } else {
            if (url.equals(AddressManager.get("CART_EDIT"))) {
                showTitleBar(false, false, false);
            } else {
                if (url.contains("huodong") || url.contains("showSpokesPersonTaskDtl")) {
                    showTitleBar(true, false, false);
                } else {
                    if (url.equals(AddressManager.get("TAG")) || url.equals(AddressManager.get("DK")) || url.contains("shop")) {
                        showTitleBar(false, true, false);
                    } else {
                        if (url.equals(AddressManager.get("DETAIL")) || url.equals(AddressManager.get("ITEM"))) {
                            showTitleBar(false, true, false);
                            right_more.setVisibility(View.VISIBLE);
                        } else {
                            showTitleBar(false, false, false);
                        }
                    }
                }
            }
        }
    }

    private void initHeader() {
        // Cart and share start hidden and "more" starts shown. checkTitle and checkTitleIcon
        // change these per page.
        right_cart.setVisibility(View.GONE);
        left_share.setVisibility(View.GONE);
        btn_header_back.setOnClickListener(new WebDetailBackClickListener(this));
        view_title.setText("");
        // The share icon's click handler is MenuHideClickListener.
        left_share.setOnClickListener(new MenuHideClickListener(this));
        right_cart.setOnClickListener(new WebDetailCartClickListener(this));
        right_more.setVisibility(View.VISIBLE);
        right_more.setOnClickListener(new MoreClickListener(this));

    }

    private void initShare() {
        // Shares use the WeChat API held by the application singleton, not msgApi.
        wxApi = Hgj.getInstance().getWxApi();
    }

    final void checkSearch(String url) {
        // Requires an exact match, so a search URL with a query string keeps the normal header.
        // checkSearchHolder and checkSearchQuestion use contains instead. The search listeners are
        // attached again on every matching call.
        if (url.equals(AddressManager.get("SEARCHGOODS"))) {
            headerView.setVisibility(View.GONE);
            headerSearchView.setVisibility(View.VISIBLE);
            searchLayoutBack.setOnClickListener(new CloseClickListener(this));
            searchSearchBtn.setOnClickListener(new WebDetailSearchClickListener(this));
            viewTitleSearch.setOnEditorActionListener(new WebDetailSearchEditorActionListener(this)
            );
            viewTitleSearch.addTextChangedListener(new WebDetailSearchWatcher(this)
            );
            titleSearchClean.setOnClickListener(new WebDetailSearchClearClickListener(this));


        } else {
            headerView.setVisibility(View.VISIBLE);
            headerSearchView.setVisibility(View.GONE);
        }
    }

    private void checkSearchHolder(String url) {
        String searchUrl = AddressManager.get("SEARCHGOODS");
        // Runs only for URLs containing the search address. A hint passed in the intent wins;
        // otherwise a request goes to the search-config address, and ActivityExtras handles the
        // response.
        if (!StringUtils.isEmpty(url) && url.contains(searchUrl)) {
            if (StringUtils.isEmpty(getIntent().getStringExtra("placeHolder"))) {
                HttpClient.get(AddressManager.get("SEARCHCONFIG"), new ActivityExtras(this));
            } else {
                placeHolder = getIntent().getStringExtra("placeHolder");
                viewTitleSearch.setHint(placeHolder);
            }
        }
    }

    final void checkDyr(String url) {
        // Matches only when dyr is the first query parameter: "…/p?dyr=42" stores "42", but
        // "…/p?a=1&dyr=42" is ignored. The value is kept in app preferences under a fixed key, and
        // cookies are then resynced into the shared web view.
        if (url.contains("?dyr=")) {
            Uri uri = Uri.parse(url);
            String dyr = uri.getQueryParameter("dyr");
            if (!StringUtils.isEmpty(dyr)) {
                Hgj.getInstance().putPreference("rj329jd988h834hf43", dyr);
                WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
            }
        }
    }

    final void checkHydUrl(String url) {
        // The test is case-insensitive: any URL containing "hyd", "HYD" or any other casing hides
        // the whole header frame (headerView's parent). Any other URL shows it.
        if (url.toLowerCase().contains("hyd")) {
            ((FrameLayout) headerView.getParent()).setVisibility(View.GONE);
        } else {
            ((FrameLayout) headerView.getParent()).setVisibility(View.VISIBLE);
        }
    }


    final void checkSearchQuestion(String url) {
        // Needs a literal "?q=", so q must be the first parameter. The query is shown in the
        // search box and passed to window.searchFunc.
        if (url.contains(AddressManager.get("SEARCHGOODS")) && url.contains("?q=")) {
            Uri uri = Uri.parse(url);
            String q = uri.getQueryParameter("q");
            if (!StringUtils.isEmpty(q)) {
                viewTitleSearch.setText(q);
                // 转义后再放入js字符串
                String safeQ = escapeJsString(q);
                myWebView.loadUrl("javascript:window.searchFunc('" + safeQ + "')");
                // getCurrentFocus can return null, so the keyboard is hidden only when some view
                // holds focus.
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    mInputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    final void checkShareMenu(String url) {
        //分享握手-start

        if (url.contains("openNew") || url.contains("opennew")) { ///新窗口地址不处理分享
        } else if (url.contains("showShareMenu")) { ///分享菜单-默认分享菜单
            // Unlike showAllMenu, this branch builds a fresh dialog for every matching URL and
            // replaces the cached one. A non-empty share list from pageConfig is passed to the
            // dialog; otherwise the dialog's default constructor is used.
            if (pageConfig != null && pageConfig.getShareList() != null && pageConfig.getShareList().size() > 0) {
                shareDialog = new ShareDialog(this, this, myWebView, pageConfig.getShareList());
            } else {
                shareDialog = new ShareDialog(this, this, myWebView);
            }
            // Indexes 0 and 1 register the same listener for both WeChat entries and both QQ
            // entries.
            shareDialog.setWechatListener(myWechatOnclickListener, 0);
            shareDialog.setWechatListener(myWechatOnclickListener, 1);
            shareDialog.setQqListener(myQQOnclickListener, 0);
            shareDialog.setQqListener(myQQOnclickListener, 1);
            shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
            shareDialog.show();
        } else if (url.contains("socialShareTo")) { ///分享到指定的平台
            Uri uri = Uri.parse(url);
            String socialShareTo = uri.getQueryParameter("socialShareTo");
            if (!StringUtils.isEmpty(socialShareTo)) {
                // Substring tests run in order and the first hit wins. For example, "timeline"
                // goes to the WeChat timeline, "qzone" does not contain "qq" and so reaches the
                // Qzone branch, and an unknown value shares nothing.
                if (socialShareTo.contains("weixinfriend")) { ///微信好友
                    shareToWechat(SendMessageToWX.Req.WXSceneSession, getSharePageTitle(), getSharePageDesc(0));
                } else if (socialShareTo.contains("timeline")) {  ///微信朋友圈
                    shareToWechat(SendMessageToWX.Req.WXSceneTimeline, getSharePageTitle(), getSharePageDesc(0));
                } else if (socialShareTo.contains("qq")) { ///QQ
                    shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), getShareImageUrl(), "乐购坊");
                } else if (socialShareTo.contains("qzone")) { ///QQ空间
                    shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), getShareImageUrl());
                } else if (socialShareTo.contains("weibo")) { ///微博
                    shareToWeibo();
                }
            }
        }
    }

    private void showOneMenu(int index) {
        // Indexes follow the same order as the share list built in initShowShareMenu. Any index
        // outside 0–4 does nothing.
        switch (index) {
            case 0: ///微信好友
                shareToWechat(SendMessageToWX.Req.WXSceneSession, getSharePageTitle(), getSharePageDesc(0));
                break;
            case 1: ///微信朋友圈
                shareToWechat(SendMessageToWX.Req.WXSceneTimeline, getSharePageTitle(), getSharePageDesc(0));
                break;
            case 2: ///QQ好友
                shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), getShareImageUrl(), "乐购坊");
                break;
            case 3: ///QQ空间
                shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), getShareImageUrl());
                break;
            case 4: ///微博
                shareToWeibo();
                break;
        }
    }

    final void showAllMenu(boolean fromJs) {
        this.isJsShare = fromJs;
        // A native opening drops the JS share data and the JS thumbnail. It also unregisters this
        // activity as the result receiver of the three share activities, so later results are not
        // posted to the page's callback.
        if (!isJsShare) {
            pageConfigJs = null;
            shareBitmapJs = null;

            WBShareActivity.webViewCallback = null;
            WXEntryActivity.webViewCallback = null;
            QQShareActivity.webViewCallback = null;
        }
        // The dialog is built once and reused. The share list is read from pageConfig only at
        // creation, so later pageConfig changes do not reach an existing dialog.
        if (shareDialog == null) {
            if (pageConfig != null && pageConfig.getShareList() != null && pageConfig.getShareList().size() > 0) {
                shareDialog = new ShareDialog(this, this, myWebView, pageConfig.getShareList());
            } else {
                shareDialog = new ShareDialog(this, this, myWebView);
            }
            shareDialog.setWechatListener(myWechatOnclickListener, 0);
            shareDialog.setWechatListener(myWechatOnclickListener, 1);
            shareDialog.setQqListener(myQQOnclickListener, 0);
            shareDialog.setQqListener(myQQOnclickListener, 1);
            shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
        }
        shareDialog.show();
    }

    final String getShareTargetUrl() {
        // Precedence from lowest to highest is the web view URL, then pageConfig's href, then
        // pageConfigJs's href while isJsShare is set. Empty values never override. Example: web
        // URL A, pageConfig href B, JS href C with isJsShare false gives B.
        String targetUrl = myWebView.getUrl();
        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getHref())) {
            targetUrl = pageConfig.getHref();
        }
        if (isJsShare) {
            if (pageConfigJs != null && !StringUtils.isEmpty(pageConfigJs.getHref())) {
                targetUrl = pageConfigJs.getHref();
            }
        }
        return targetUrl;
    }

    final String getSharePageDesc(int type) {
        String desc = "乐购坊，福及天下百姓。";
        // type only picks the fallback text: 2 is used for Qzone and 3 for Weibo, and anything
        // else gets the default. Page and JS config then override it in the same order as
        // getShareTargetUrl.
        if (type == 2) {
            desc = "乐购坊，福及天下百姓。";
        } else if (type == 3) {
            desc = "乐购坊，福及天下百姓。";
        }

        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getDesc())) {
            desc = pageConfig.getDesc();
        }
        if (isJsShare) {
            if (pageConfigJs != null && !StringUtils.isEmpty(pageConfigJs.getDesc())) {
                desc = pageConfigJs.getDesc();
            }
        }
        return desc;
    }

    final String getSharePageTitle() {
        // Same precedence as getShareTargetUrl, with the web view's page title as the fallback.
        String title = myWebView.getTitle();
        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getTitle())) {
            title = pageConfig.getTitle();
        }
        if (isJsShare) {
            if (pageConfigJs != null && !StringUtils.isEmpty(pageConfigJs.getTitle())) {
                title = pageConfigJs.getTitle();
            }
        }
        return title;
    }

    final String getShareImageUrl() {
        String imageUrl = "http://images.example/public/images/share_default.png";
        // Starts from a fixed default image. detailImageUrl replaces it only when it is set and
        // the current URL contains the DETAIL address, and page or JS config can still override
        // after that.
        if (!StringUtils.isEmpty(detailImageUrl) && myWebView.getUrl().contains(AddressManager.get("DETAIL")))
            imageUrl = detailImageUrl;
        ///页面配置了分享图片时优先使用
        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getImg())) {
            imageUrl = pageConfig.getImg();
        }
        if (isJsShare) { ///从js来的分享配置
            if (pageConfigJs != null && !StringUtils.isEmpty(pageConfigJs.getImg())) {
                imageUrl = pageConfigJs.getImg();
            }
        }
        return imageUrl;
    }

    final void shareToWechat(int scene, String title, String desc) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = getShareTargetUrl();

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = desc;


        // Thumbnail precedence is the launcher icon, then shareBitmap scaled to 120×120, then
        // shareBitmapJs while isJsShare is set.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        if (shareBitmap != null)
            thumb = Bitmap.createScaledBitmap(shareBitmap, 120, 120, true);


        //////////////////从JS发起的分享，强制用JS过来的图片///////////////////////
        if (isJsShare) {
            if (shareBitmapJs != null)
                thumb = Bitmap.createScaledBitmap(shareBitmapJs, 120, 120, true);
        }

        msg.setThumbImage(thumb);

        // Registers this activity for the WeChat share result before the request is sent. Channel
        // 0 is WeChat; QQ uses 2 and Weibo uses 1.
        Hgj.getInstance().setPageWebViewCallback(this, 0);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request a distinct transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Callers pass the SDK scene constants. The value is normalised so that 0 picks the
        // session scene and any other value picks the timeline, and the analytics label follows
        // the same split.
        req.scene = (scene == 0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        com.umeng.analytics.MobclickAgent.onEvent(this, "snshares", (scene == 0) ? "微信好友" : "微信朋友圈");
        wxApi.sendReq(req);

        // The thumbnail is freed after sending unless it is one of the static bitmaps, which later
        // shares still need. The identity check also covers a scale call that hands back the very
        // same object.
        if (thumb != shareBitmap && thumb != shareBitmapJs) {
            thumb.recycle();
        }
    }

    final void shareToQQFriend(String title, String desc, String targetUrl, String imageUrl, String appName) {
        // Parameters go to QQShareActivity in a Bundle. share_type 0 is the friend share;
        // shareToQzone uses 1.
        Hgj.getInstance().setPageWebViewCallback(this, 2);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", appName);
        com.umeng.analytics.MobclickAgent.onEvent(this, "snshares", "QQ好友");
        Intent int_qq = new Intent(this, QQShareActivity.class);
        int_qq.putExtra("share_params", params);
        int_qq.putExtra("share_type", 0);
        startActivity(int_qq);
    }

    final void shareToQzone(String title, String desc, String targetUrl, String imageUrl) {
        Hgj.getInstance().setPageWebViewCallback(this, 2);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", targetUrl);
        // Qzone takes imageUrl as a list of strings rather than a single string; here the list
        // holds one URL.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        com.umeng.analytics.MobclickAgent.onEvent(this, "QQ空间");
        Intent int_qq = new Intent(this, QQShareActivity.class);
        int_qq.putExtra("share_params", params);
        int_qq.putExtra("share_type", 1);
        startActivity(int_qq);
    }

    final void shareToWeibo() {
        // Weibo registers on channel 1, and its result returns under REQUEST_SINA_SHARE.
        Hgj.getInstance().setPageWebViewCallback(this, 1);
        Intent intent = new Intent(this, WBShareActivity.class);
        // 调用新浪分享
        String title = getSharePageTitle();
        String desc = getSharePageDesc(3);
        String targetUrl = getShareTargetUrl();
        String imageUrl = getShareImageUrl();
        String appName = "乐购坊";

        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("targetUrl", targetUrl);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("appName", appName);

        startActivityForResult(intent, REQUEST_SINA_SHARE);
    }

    ///分享握手-end


    private void init() {
        // Runs after setContentView so the lookups find the layout's views.
        my_progressbar = (ProgressBar) findViewById(R.id.my_progressbar);
        btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
        view_title = (TextView) findViewById(R.id.view_title);
        left_share = (ImageView) findViewById(R.id.left_share);
        right_cart = (ImageView) findViewById(R.id.right_cart);
        right_more = (RelativeLayout) findViewById(R.id.right_more);
        right_more_alert = (ImageView) findViewById(R.id.right_more_alert);
        // Restores the red dot from the static flag, so a new instance matches the last alert
        // state.
        right_more_alert.setVisibility(MESSAGE_IS_ALERT ? View.VISIBLE : View.GONE);
        right_edit = (TextView) findViewById(R.id.right_edit);

        headerView = (LinearLayout) findViewById(R.id.headerView);
        searchLayoutBack = (LinearLayout) findViewById(R.id.search_layout_back);
        titleSearchClean = (ImageView) findViewById(R.id.search_layout_clean);
        headerSearchView = (LinearLayout) findViewById(R.id.title_seach);
        viewTitleSearch = (EditText) findViewById(R.id.view_title_search);
        searchSearchBtn = (TextView) findViewById(R.id.search_layout_searchbtn);

        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.store_house_ptr_frame);
    }

    private void initData() {
        // Clears any pay result left over from an earlier instance, so onResume does not load a
        // success or fail page here.
        weixin_pay_result = 0;
        Intent intent = getIntent();
        redirectUrl = intent.getStringExtra("url");
        originalUrl = intent.getStringExtra("original_url");
        // An empty URL finishes the activity. onCreate checks redirectUrl again and returns before
        // any view setup.
        if (intent == null || StringUtils.isEmpty(redirectUrl)) {
            finishs();
        }
    }

    private void initPtrFrame() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Pull gestures are handled by PullRefreshListener. progressbarGone completes the refresh
        // while isPullToRefresh is set.
        mPtrFrame.setPtrHandler(new PullRefreshListener(this));
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    private void initView() {
        // The constructor receives the current static web view, which may belong to another
        // instance. ownWebView keeps this instance's own view so lifecycle methods act on it even
        // after another instance reassigns the static.
        myWebView = new CustomWebView(this, myWebView);
        ownWebView = myWebView;
        myWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        myWebView.setVerticalScrollBarEnabled(false);
        webViewParentLayout = (FrameLayout) findViewById(R.id.webDetailParentLayout);
        goTop = (ImageView) findViewById(R.id.goTop);

        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        noNetworkLayout.setOnClickListener(new NoNetworkClickListener(this));
        noNetworkRetry = (Button) findViewById(R.id.noNetworkRetry);

        WebViewUtils.configureWebView(myWebView);

        blockLoadingNetworkImage = true;
        // The bridge is added before loadUrl so the first page can already call it under the name
        // "stub".
        myWebView.addJavascriptInterface(new WebDetailJsBridge(this), "stub");

        webChromeClient.setListener(this);
        myWebView.setWebChromeClient(webChromeClient);

        // Both the chrome client and the view client are set before the first load, so that load
        // already goes through them.
        setWebViewClient();

        // Cookies are synced before the first load so the initial request carries them.
        WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
        my_progressbar.setVisibility(View.VISIBLE);
        myWebView.loadUrl(redirectUrl, WebViewUtils.getHeadersWithReferer(originalUrl));
        initPtrFrame();
        myWebView.setOnTouchListener(new WebViewTouchListener(this));
        // The view is attached to the layout last, after its first load has started.
        webViewParentLayout.addView(myWebView);
    }

    private void setOnEvent() {
        String urlLocal = redirectUrl;
        if (redirectUrl.indexOf("?") > 0) {
            urlLocal = redirectUrl.substring(0, redirectUrl.indexOf("?"));
        }
        if (AddressManager.getUrlMap().get(urlLocal) != null)
            com.umeng.analytics.MobclickAgent.onEvent(this, ((NavLink) AddressManager.getUrlMap().get(urlLocal)).getEvent(), redirectUrl);
    }

    /**
     * Passed to WebDetailUrlHandler in setWebViewClient.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new WebDetailHandler(this);


    final void checkTitle(String url) {
        Uri uri = Uri.parse(url);
        // Each recognised parameter raises i, and with i still 0 nothing changes. For each button,
        // values other than "0" and "1" leave the matching view as it is. Example:
        // "…?naviBar=0&cartBtn=1" hides the header frame and shows the cart.
        int i = 0;
        String naviBar = "";
        if (url.contains("naviBar")) {
            i++;
            naviBar = uri.getQueryParameter("naviBar");
        }
        String openNew = "";
        if (url.contains("openNew")) {
            i++;
            openNew = uri.getQueryParameter("openNew");
        }
        String snshare = "";
        if (url.contains("snshare")) {
            i++;
            snshare = uri.getQueryParameter("snshare");
        }
        String cartBtn = "";
        if (url.contains("cartBtn")) {
            i++;
            cartBtn = uri.getQueryParameter("cartBtn");
        }
        if (url.contains("pageTitle")) {
            i++;
            uri.getQueryParameter("pageTitle");
        }
        if (i != 0) {
            if (!TextUtils.isEmpty(naviBar) && naviBar.equals("0")) { ///title
                ((FrameLayout) headerView.getParent()).setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(naviBar) && naviBar.equals("1")) {
                ((FrameLayout) headerView.getParent()).setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(openNew) && openNew.equals("1")) { ///newwindow
                // Removes the flag as plain text, so "…/p?openNew=1&id=3" becomes "…/p?&id=3".
                String newUri = url.replace("openNew=1", "").replace("opennew=1", "");
                dismissLoadingDialog();
                // The current load is stopped and, if history exists, the web view goes back, so
                // this page stays on the previous entry while a new activity opens the URL.
                myWebView.stopLoading();
                if (myWebView.canGoBack()) {
                    handleWebViewBack();
                }
                Intent intent = new Intent(this, WebDetailOpenNewActivity.class);
                intent.putExtra("url", newUri);
                intent.putExtra("original_url", WebViewUtils.getCurrentUrl(myWebView));
                startActivitys(intent);
            }

            if (!TextUtils.isEmpty(snshare) && snshare.equals("0")) { ///left_share、分享
                left_share.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(snshare) && snshare.equals("1")) {
                left_share.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(cartBtn) && cartBtn.equals("0")) { ///right_cart、购物车
                right_cart.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(cartBtn) && cartBtn.equals("1")) {
                right_cart.setVisibility(View.VISIBLE);
            }
        }
    }

    final void checkTitleHeader(int show) {
        // 0 hides the header frame and 1 shows it; other values leave it unchanged.
        switch (show) {
            case 0:
                ((FrameLayout) headerView.getParent()).setVisibility(View.GONE);
                break;
            case 1:
                ((FrameLayout) headerView.getParent()).setVisibility(View.VISIBLE);
                break;
        }
    }

    /*
     * title 菜单按钮显示控制
     */
    final void checkTitle(int type) {
        // Only types 0, 1, 2, 3, 5 and 6 change the buttons. Type 4 and any other value leave all
        // three as they are.
        switch (type) {
            case 0:
                left_share.setVisibility(View.GONE);
                right_cart.setVisibility(View.GONE);
                right_more.setVisibility(View.GONE);
                break;
            case 1:
                left_share.setVisibility(View.GONE);
                right_cart.setVisibility(View.VISIBLE);
                right_more.setVisibility(View.GONE);
                break;
            case 2:
                left_share.setVisibility(View.VISIBLE);
                right_cart.setVisibility(View.GONE);
                right_more.setVisibility(View.GONE);
                break;
            case 3:
                left_share.setVisibility(View.GONE);
                right_cart.setVisibility(View.VISIBLE);
                right_more.setVisibility(View.VISIBLE);
                break;
            case 5:
                left_share.setVisibility(View.GONE);
                right_cart.setVisibility(View.VISIBLE);
                right_more.setVisibility(View.GONE);
                break;
            case 6:
                left_share.setVisibility(View.GONE);
                right_cart.setVisibility(View.GONE);
                right_more.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showTitleBar(boolean shareOn, boolean cartOn, boolean editOn) {
        // right_more is never touched here; callers set it on their own.
        if (shareOn) {
            left_share.setVisibility(View.VISIBLE);
        } else {
            left_share.setVisibility(View.GONE);
        }
        if (cartOn) {
            right_cart.setVisibility(View.VISIBLE);
        } else {
            right_cart.setVisibility(View.GONE);
        }
        if (editOn) {
            right_edit.setVisibility(View.VISIBLE);
        } else {
            right_edit.setVisibility(View.GONE);
        }
    }

    ///按页面配置的bar_type设置标题栏按钮，checkHistory=true时不处理
    public void checkTitleIcon(String url, boolean checkHistory) {
        // With checkHistory true nothing changes. The URL must equal a map key exactly. A missing
        // NavLink makes getBar_type throw, which is caught and leaves barType at 0, routing to
        // checkBarOld. Cases 1–8 are reached only when a NavLink was found, so they can read it.
        if (!checkHistory) {
            Looper.getMainLooper();
            NavLink navLink = (NavLink) AddressManager.getUrlMap().get(url);
            int barType = 0;
            try {
                barType = navLink.getBar_type();
            } catch (Exception e) {
            }
            // "More" is hidden first. Only case 3 and the DETAIL/ITEM branch of checkBarOld show
            // it again.
            right_more.setVisibility(View.GONE);
            switch (barType) {
                case 0:
                    checkBarOld(url);
                    break;
                case 1:
                    showTitleBar(false, true, false);
                    break;
                case 2:
                    showTitleBar(true, false, false);
                    break;
                case 3:
                    showTitleBar(false, true, false);
                    right_more.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    showTitleBar(false, false, true);
                    // Cases 4–7 put the NavLink's bar_name on the edit button, each with its own
                    // click listener class.
                    right_edit.setText(navLink.getBar_name());
                    right_edit.setOnClickListener(new WebDetailBarLinkClickListener(this, navLink));
                    break;
                case 5:
                    showTitleBar(false, true, true);
                    right_edit.setText(navLink.getBar_name());
                    right_edit.setOnClickListener(new BarLinkPressListener(this, navLink));
                    break;
                case 6:
                    showTitleBar(true, false, true);
                    right_edit.setText(navLink.getBar_name());
                    right_edit.setOnClickListener(new BarLinkSelectListener(this, navLink));
                    break;
                case 7:
                    showTitleBar(true, true, true);
                    right_edit.setText(navLink.getBar_name());
                    right_edit.setOnClickListener(new BarLinkTapListener(this, navLink));
                    break;
                case 8:
                    showTitleBar(false, false, false);
                    break;
                default:
                    checkBarOld(url);
                    break;
            }
        }
    }


    final void progressbarGone() {
        if (!isPullToRefresh) {
            my_progressbar.setVisibility(View.GONE);
        } else {
            mPtrFrame.refreshComplete();
        }
    }

    ///checkTitle/////////////////////////////////////////////////////////////////////


    public void initShowShareMenu(String json) {
        // The loading dialog is shown for the parse and the image download, and dismissed at the
        // end.
        showLoadingDialog();
        ShareInfo shareInfo = JSONObject.parseObject(json, ShareInfo.class);
        // If the JSON yields no object, pageConfigJs keeps its previous value.
        if (shareInfo != null) {
            pageConfigJs = new ShareContent();
            pageConfigJs.setDesc(shareInfo.getDescription());
            pageConfigJs.setHref(shareInfo.getLink());
            pageConfigJs.setTitle(shareInfo.getTitle());
            pageConfigJs.setImg(shareInfo.getImage());
            // Fixed list of five platforms, in the same order as the indexes of showOneMenu.
            ArrayList<String> shareList = new ArrayList<String>();
            shareList.add("weixinfriend"); ///微信好友
            shareList.add("timeline"); ///微信朋友圈
            shareList.add("qq"); ///QQ好友
            shareList.add("qzone"); ///QQ空间
            shareList.add("weibo"); ///微博
            pageConfigJs.setShareList(shareList);

            ///获取js传过来的分享图片提前下载
            shareBitmapJs = null;
            // shareBitmapJs is cleared first, so a missing or failed image cannot leave an earlier
            // thumbnail in place.
            if (!StringUtils.isEmpty(shareInfo.getImage()))
                try {
                    // Picasso's get() returns the decoded bitmap and blocks the caller until the
                    // download finishes. Any failure is logged and leaves shareBitmapJs null, so
                    // shareToWechat falls back to the other thumbnails.
                    shareBitmapJs = com.squareup.picasso.Picasso.with(Hgj.getInstance()).load(shareInfo.getImage()).get();

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("test", "下载失败");
                }
        }
        dismissLoadingDialog();
    }

    @Override
    public void callbackPageShare(final String url, final boolean loading) {
        // Runs PageConfigRunnable 400 ms later, on a Handler tied to the calling thread's looper.
        new Handler().postDelayed(new PageConfigRunnable(this, url, loading), 400);
    }

    /////////////////////////////////////////////微信支付///////////////////////////////////

    @Override
    public void messageShowAlert(boolean alert) {
        // The static flag is also read by init and showPopupWindow, so later views show the same
        // state.
        MESSAGE_IS_ALERT = alert;
        if (alert) {
            right_more_alert.setVisibility(View.VISIBLE);
        } else {
            right_more_alert.setVisibility(View.GONE);
        }
    }


    public void check() {
        // The Alipay preparation runs on a new thread rather than on the caller's thread.
        Runnable payRunnable = new AlipayPrepareTask(this);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    final ResponseHandler httpHandler = new PayResponseHandler(this);

    final void genWeixinPayReq(JSONObject json) {
        // A null json leaves req as it was, including null if it was never created.
        if (json != null) {
            if (req == null) {
                req = new PayReq();
            }
            // The app ID is fixed. The other fields come from the server JSON keys sign,
            // timestamp, noncestr, partnerid, prepayid and package.
            req.appId = "WEIXIN_PAY_APP_ID_PLACEHOLDER";
            req.sign = json.getString("sign");
            req.timeStamp = json.getString("timestamp");
            req.nonceStr = json.getString("noncestr");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
        }
    }

    final void sendPayReq() {
        // genWeixinPayReq must run first to fill req. The app is registered again on every send.
        msgApi.registerApp("WEIXIN_APP_ID_PLACEHOLDER");
        msgApi.sendReq(req);
    }

    /////////////////////////////////////////////微信支付end/////////////////////////////////////


    public void setWebViewClient() {
        // The URL handler gets this activity in two roles plus mHandler. The bridge client wraps
        // the handler together with the shared web view and reports share and back requests to
        // this activity.
        WebDetailUrlHandler webDetailUrlHandler = new WebDetailUrlHandler(this, this, mHandler);
        WebViewBridgeClient bridgeClient = new WebDetailViewClient(this, webDetailUrlHandler, myWebView);
        bridgeClient.setShareHandler(this);
        bridgeClient.setBackHandler(this);
        myWebView.setWebViewClient(bridgeClient);
    }

    ////////////////////////////////share回调///////////////////////////////////////////

    @Override
    public void showShareMenu(String share, String callback) {
        // A JS share config is applied before the menu opens. Pointing the three share activities
        // at this activity routes their results to callback(), and showAllMenu(true) keeps
        // pageConfigJs.
        if (!StringUtils.isEmpty(share)) {
            initShowShareMenu(share);
        }
        this.callback = callback;
        WBShareActivity.webViewCallback = this;
        WXEntryActivity.webViewCallback = this;
        QQShareActivity.webViewCallback = this;
        showAllMenu(true);
    }

    @Override
    public void snshareTo(String type, String callback) {
        // Routes results the same way as showShareMenu but opens one platform directly. type goes
        // through Integer.valueOf, so a non-numeric value throws NumberFormatException.
        this.callback = callback;
        WBShareActivity.webViewCallback = this;
        WXEntryActivity.webViewCallback = this;
        QQShareActivity.webViewCallback = this;
        showOneMenu(Integer.valueOf(type));
    }

    ///////////////////////////////share回调end//////////////////////////////


    ///////////////////////////////js交互///////////////////////////////////////////////

    @Override
    public void callback(String js) {
        // Passes the result only when callback is a dotted identifier chain. Example: callback
        // "app.onShare" with js "it's" loads javascript:app.onShare('it\'s'). A null js becomes
        // the text "null" through String.valueOf.
        if (!StringUtils.isEmpty(callback) && isCallbackName(callback)) {
            if (myWebView != null) {
                String jaavascript = "javascript:" + callback + "('" + escapeJsString(String.valueOf(js)) + "')";
                myWebView.loadUrl(jaavascript);
            }
        }
    }

    private static boolean isCallbackName(String name) {
        // split with limit -1 keeps empty pieces, so "a.", ".a" and "a..b" all fail. Each piece
        // must begin with a Java identifier start character and continue with identifier parts,
        // which rules out quotes, parentheses and spaces.
        for (String part : name.split("\\.", -1)) {
            if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String escapeJsString(String value) {
        // Backslashes are escaped first so the backslashes added by later replacements are not
        // doubled. Quotes and CR/LF are escaped for a single-quoted literal. % becomes \x25 so no
        // percent sign reaches the javascript: URL. U+2028 and U+2029 are escaped because
        // JavaScript before ES2019 treats them as line breaks inside string literals.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("%", "\\x25")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    ///////////////////////////////js交互end///////////////////////////////////////////


    ///////////////////////////////分享点击///////////////////////////////////////////

    View.OnClickListener myWechatOnclickListener = new WebDetailWechatShareClickListener(this);
    /**
     * Created with the instance and attached to every share dialog this activity builds.
     */
    View.OnClickListener myQQOnclickListener = new WebDetailQqShareClickListener(this);
    View.OnClickListener mySinaWeiBoOnclickListener = new WebDetailWeiboShareClickListener(this);
    ////////////////////////////////分享点击end///////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_LOGIN) {
            // A successful login first syncs cookies so the page sees the new session.
            if (resultCode == RESULT_OK) {
                WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
                if (!StringUtils.isEmpty(loginRedirectUrl)) {
                    // A LIVE800 target opens in its own chat activity. Other targets load in place
                    // and are then cleared so a later login does not reopen them. An empty target
                    // reloads the current page.
                    if (loginRedirectUrl.contains(AddressManager.get("LIVE800"))) { //活动页-立即咨询
                        Intent live800 = new Intent(this, ChatLiveActivity.class);
                        live800.putExtra("url", loginRedirectUrl);
                        live800.putExtra("original_url", WebViewUtils.getCurrentUrl(myWebView));
                        startActivitys(live800);
                    } else {
                        myWebView.loadUrl(loginRedirectUrl, WebViewUtils.getDefaultHeaders());
                        loginRedirectUrl = "";
                    }
                } else {
                    myWebView.reload();
                }
            } else {
                // Any result other than OK, including the user backing out, closes this page.
                finishs();
            }
        }
        if (requestCode == REQUEST_MESSAGE_CENTER) {
            if (resultCode == RESULT_OK) {
                startActivitys(new Intent(this, MessageCenterActivity.class));
            }
        }

        // HANDLER_VIEW_TITLE also serves as a request code here; the page reloads whatever the
        // result code.
        if (requestCode == HANDLER_VIEW_TITLE) {
            myWebView.reload();
        }
        if (requestCode == REQUEST_CART_EDIT) {
            // Returning from cart editing reloads the cart whatever the result code.
            myWebView.loadUrl(AddressManager.get("CART"), WebViewUtils.getDefaultHeaders());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webdetail);
        // TAG is reported to analytics and passed to the page in onShake.
        TAG = "WebDetailActivity";
        setEdgeFromLeft();

        // Clears the static page thumbnail so an earlier page's image is not reused.
        shareBitmap = null;

        // initData must run first because it supplies redirectUrl. If that is empty, the activity
        // is already finishing and setup stops here.
        initData();
        if (StringUtils.isEmpty(redirectUrl)) {
            return;
        }
        // init must precede initHeader and initView, which use the views it looks up.
        init();
        initHeader();
        initView();
        initShare();
        // Registered here and removed in onDestroy.
        Hgj.getInstance().getUiHelper().addListener(this);
        // These checks run against the initial URL, after all views exist.
        checkTitle(redirectUrl);
        checkSearch(redirectUrl);
        checkSearchHolder(redirectUrl);
        checkDyr(redirectUrl);
        registerForContextMenu(myWebView);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Hgj.getInstance().getUiHelper().removeListener(this);
        ShareCallback.release(this);
        if (ownWebView != null) {
            // Teardown order is: child views removed, view paused, view detached from its layout,
            // then destroyed. The static reference is cleared only if it still points to this
            // instance's view, so another live instance keeps its own.
            ownWebView.removeAllViews();
            ownWebView.onPause();
            ((FrameLayout) findViewById(R.id.webDetailParentLayout)).removeView(ownWebView);
            ownWebView.destroy();
            if (myWebView == ownWebView) {
                myWebView = null;
            }
            ownWebView = null;
        }
    }

    ///////////////////////////////////back处理////////////////////////////////

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts (repeat count 0), so holding the key does not step
        // through several pages. Back walks the web history first and finishes only at the first
        // page; the event is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (myWebView != null && myWebView.canGoBack()) {
                handleWebViewBack();
            } else {
                finishs();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    ///////////////////////////////////back处理END////////////////////////////////

    @Override
    protected void onPause() {
        super.onPause();
        // A failure to pause is reported to analytics rather than thrown.
        try {
            WebViewUtils.pauseWebView(myWebView);
        } catch (Exception e) {
            com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG + " onPause pauseTimers");
        }
        com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the static myWebView back at this instance's view, since another instance may
        // have replaced it while this one was in the background. Cookies are then resynced.
        if (ownWebView != null) {
            myWebView = ownWebView;
            try {
                WebViewUtils.resumeWebView(myWebView);
            } catch (Exception e) {
                com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG + " onResume resumeTimers");
            }
            WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
        }

        com.umeng.analytics.MobclickAgent.onPageStart(TAG); // 统计页面
        com.umeng.analytics.MobclickAgent.onResume(this);
        // Example: -1 (cancel) loads failUrl and 1 loads successUrl. Unknown values load nothing.
        // The reset to 0 stops a later resume from loading the page again.
        if (weixin_pay_result != 0) {

            switch (weixin_pay_result) {
                case WX_PAY_CANCEL:
                case WX_PAY_FINISH:
                case WX_PAY_ERROR:
                    my_progressbar.setVisibility(View.VISIBLE);
                    myWebView.loadUrl(failUrl, WebViewUtils.getDefaultHeaders());
                    break;
                case WX_PAY_SUCCESS:
                    my_progressbar.setVisibility(View.VISIBLE);
                    myWebView.loadUrl(successUrl, WebViewUtils.getDefaultHeaders());
                    break;
                default:
                    break;
            }
            weixin_pay_result = 0;
        }

        // Logs the page's analytics event on every resume.
        setOnEvent();
    }


    ///////////////////////////////摇一摇//////////////////////////////////////////////////////
    @Override
    public void onShake() {
        super.onShake();
        // The page's shaked function receives TAG, which is "WebDetailActivity" after onCreate.
        String js = "shaked('" + TAG + "')";
        myWebView.loadUrl("javascript:" + js);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch goes to the gesture detector, and its return value decides whether the touch
        // is consumed.
        return this.mGestureDetector.onTouchEvent(event);
    }


    final void showPopupWindow(View anchor, int[] loc) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_menu, null);
        // The popup is 150 dp wide with wrapped height and is created focusable (last argument
        // true).
        final PopupWindow popupWindow = new PopupWindow(popupView, FileUtils.dp2px(this, 150),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));

        RelativeLayout popupShare = (RelativeLayout) popupView.findViewById(R.id.popup_share);
        // Each row's listener receives the popup window itself.
        popupShare.setOnClickListener(new PopupMessageClickListener(this, popupWindow));
        RelativeLayout popupQzone = (RelativeLayout) popupView.findViewById(R.id.popup_share_qzone);
        popupQzone.setOnClickListener(new PopupHomeClickListener(this, popupWindow));
        RelativeLayout popupWeibo = (RelativeLayout) popupView.findViewById(R.id.popup_share_weibo);
        popupWeibo.setOnClickListener(new PopupSearchClickListener(this, popupWindow));
        RelativeLayout popupCart = (RelativeLayout) popupView.findViewById(R.id.popup_cart);
        popupCart.setOnClickListener(new PopupShareClickListener(this, popupWindow));

        ImageView popupAlert = (ImageView) popupView.findViewById(R.id.popup_cart_alert);
        // The alert dot mirrors the static MESSAGE_IS_ALERT flag.
        if (MESSAGE_IS_ALERT) {
            popupAlert.setVisibility(View.VISIBLE);
        } else {
            popupAlert.setVisibility(View.GONE);
        }
        int statusH = ScreenUtils.getStatusBarHeight(this);
        int titleH = FileUtils.dp2px(this, 44);

        // y is the status bar plus 7/8 of the 44 dp title bar, in integer maths. With titleH 132
        // px, 132/8 = 16 and 16×7 = 112, so a 72 px status bar gives y = 184. x is taken from
        // loc[0].
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], statusH + titleH / 8 * 7);
    }

    final void initGoTop() {
        goTop.setVisibility(View.VISIBLE);
        // The go-top button is made visible, and ScrollTopClickListener handles its taps.
        goTop.setOnClickListener(new ScrollTopClickListener(this));
    }

    @Override
    public void handleWebViewBack() {
        // The title change does not wait for goBack to finish. Example: [Home, List, Item] shows
        // "List" and leaves [Home, List]. With fewer than two titles the lookup throws
        // IndexOutOfBoundsException, which is caught, leaving the title and the list unchanged.
        myWebView.goBack();
        try {
            view_title.setText(titles.get(titles.size() - 2));
            titles.remove(titles.size() - 1);
        } catch (Exception ex) {

        }
    }
}
