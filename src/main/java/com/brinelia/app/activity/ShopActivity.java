/*
 * Hosts a shop page in a WebView, reshapes the header from URL query keys and nav-link settings,
 * and starts social shares and WeChat payments for that page. onCreate reads the "url" extra,
 * finds the views, wires the header, builds and loads the WebView, then runs the title, search,
 * placeholder and dyr checks on the same URL. The static myWebView is shared by every instance;
 * each instance keeps its own view in ownWebView and points the static back at it in onResume.
 * Share text, link and image come from fixed defaults, overridden by pageConfig and then, when
 * isJsShare is set, by the JS-supplied pageConfigJs. A WeChat payment result arrives in the static
 * weixin_pay_result and is read on the next onResume.
 */
package com.brinelia.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.NavLink;
import com.brinelia.app.bean.ShareContent;
import com.brinelia.app.bean.ShareInfo;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.h.filter.ShopUrlHandler;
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
import com.brinelia.app.weight.Swipe.SwipeBackActivity;
import com.brinelia.app.weight.WebViewBackListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.wxapi.WXEntryActivity;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends SwipeBackActivity implements View.OnTouchListener, ShareCallback, MessageAlertListener, ShareMenuListener, WebViewBackListener {

    /**
     * Chrome client built with this activity; initView registers the activity as its listener
     * before attaching it to the WebView.
     */
    FileChooserChromeClient webChromeClient = new ProgressWebChromeClient(this);
    /**
     * 进度条
     */
    ProgressBar my_progressbar;
    private RelativeLayout right_more;
    /**
     * 如果有消息中心消息，显示这个
     */
    private ImageView right_more_alert;
    /**
     * Page loaded by onResume after a WeChat payment reports success; static, so whichever
     * instance resumes next reads it.
     */
    public static String successUrl = null;
    /**
     * Page loaded by onResume after a WeChat payment is cancelled, fails or just finishes.
     */
    public static String failUrl = null;
    /**
     * Reset to 0 in initData and onNewIntent so an earlier payment is not acted on; onResume
     * handles any non-zero value once and then sets it back to 0.
     */
    public static int weixin_pay_result = 0;// 0：初始化状态 1：支付成功 -1：支付取消
    // -2：支付失败 2：支付结束
    private final static int WEIXIN_PAY = 101;
    private final static int WX_PAY_SUCCESS = 1;
    private final static int WX_PAY_CANCEL = -1;
    private final static int WX_PAY_ERROR = -2;
    private final static int WX_PAY_FINISH = 2;
    private final static int WX_AUTH_LOGIN = 3;
    private static final int ALIM_PAY = 100;

    static boolean weixinPay = true;
    /**
     * 有无消息中心消息显示
     */
    private static boolean MESSAGE_IS_ALERT = false;
    /**
     * Points at the WebView of the instance created or resumed most recently; initView passes the
     * previous value into the new CustomWebView, and onDestroy clears it only if it still refers
     * to its own view.
     */
    static CustomWebView myWebView; // 自定义webview
    /**
     * The view this instance built and must destroy; onResume copies it back into the static
     * myWebView.
     */
    private CustomWebView ownWebView; // 本实例创建的webview
    private LinearLayout headerView;
    private LinearLayout headerSearchView;
    View.OnClickListener myWechatOnclickListener = new ShopWechatShareClickListener(this);
    View.OnClickListener myQQOnclickListener = new ShopQqShareClickListener(this);
    View.OnClickListener mySinaWeiBoOnclickListener = new ShopWeiboShareClickListener(this);
    String detailImageUrl = "";
    String paymentType = "";
    /**
     * 支付单号
     */
    String payment_id = null;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * WEB登录
     */
    public final static int REQUEST_LOGIN = 114;
    public String loginRedirectUrl = "";
    /**
     * WEB编辑购物车
     */
    private final static int REQUEST_CART_EDIT = 116;
    /**
     * 微信登录
     */
    public final static int HANDLER_WX_AUTH_LOGIN_SUCCESS = 111;
    public final static int LOAD_PAYMENT_URL = 117;
    public static final int SHARE_CLIENT = 1;
    public static final int SHARE_ALL_IN_ONE = 2;
    private final static int REQUEST_SINA_SHARE = 115;
    /**
     * 从消息页面进来
     */
    private final static int REQUEST_MESSAGE_CENTER = 120;
    /**
     * 页面加载的URL
     */
    private String redirectUrl = "";
    private String originalUrl = "";
    public String callback;
    /**
     * 标题栏
     */
    TextView view_title;
    PayReq req;
    private TextView right_edit;
    /**
     * Created without an app id; sendPayReq registers the pay app id on it right before sending
     * req.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    public ShareCallback webViewCallback;
    IWXAPI wxApi;
    private ImageView left_share;
    private ImageView right_cart;
    private LinearLayout btn_header_back;
    EditText viewTitleSearch;
    private TextView searchSearchBtn;
    ImageView titleSearchClean;
    private LinearLayout searchLayoutBack;
    LinearLayout noNetworkLayout;
    ImageView goTop;
    Button noNetworkRetry;
    PtrClassicFrameLayout mPtrFrame;
    private ShareDialog shareDialog;
    /**
     * 临时存放js代码中页面的配置信息
     */
    private ShareContent pageConfigJs;
    /**
     * 临时存放js代码中的bitmap
     */
    public static Bitmap shareBitmapJs;
    /**
     * 是否是扩展分享
     */
    public boolean isJsShare;
    /**
     * 页面的基础配置信息
     */
    ShareContent pageConfig;
    /**
     * 分享页面的bitmap
     */
    public static Bitmap shareBitmap;
    /**
     * 搜索框提示
     */
    String placeHolder = "";
    /**
     * webview标题-用于webView的返回
     */
    List<String> titles = new ArrayList<String>();
    boolean isPullToRefresh = false;

    public static Handler openHandler = new ShopReloadHandler();

    private static FrameLayout webViewParentLayout;

    final ResponseHandler httpHandler = new PayOrderResponseHandler(this);

    @SuppressLint("HandlerLeak")
    Handler mHandler = new ShopPaymentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Inherited name used as the analytics page name in onPause and onResume and as the
        // argument of the page's shaked() call.
        TAG = "ShopActivity";
        setEdgeFromLeft();
        shareBitmap = null;
        // initData must run first: it sets redirectUrl, which initView loads and the checks below
        // parse.
        initData();
        // init looks up the views that initHeader, initView and the checks below use, so it has to
        // come before them.
        init();
        initHeader();
        initView();
        initShare();
        // Registers for message-centre alerts; onDestroy removes the listener again.
        Hgj.getInstance().getUiHelper().addListener(this);
        checkTitle(redirectUrl);
        checkSearch(redirectUrl);
        checkSearchHolder();
        // Comes after initView because it syncs cookies into myWebView.
        checkDyr(redirectUrl);
        registerForContextMenu(myWebView);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before teardown so that no alert arrives at a destroyed header.
        Hgj.getInstance().getUiHelper().removeListener(this);
        super.onDestroy();
        ShareCallback.release(this);
        if (ownWebView != null) {
            // Teardown order: drop child views, pause, detach from the parent layout, then destroy
            // the WebView.
            ownWebView.removeAllViews();
            ownWebView.onPause();
            ViewGroup parent = (ViewGroup) ownWebView.getParent();
            if (parent != null) {
                parent.removeView(ownWebView);
            }
            ownWebView.destroy();
            // Another instance may have taken over the static reference since then; only a
            // reference to this instance's own view is cleared.
            if (myWebView == ownWebView) {
                myWebView = null;
            }
            ownWebView = null;
        }
    }

    /**
     * 初始化基本控件
     */
    private void init() {
        my_progressbar = (ProgressBar) findViewById(R.id.my_progressbar);
        btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back_layout);
        view_title = (TextView) findViewById(R.id.view_title);
        left_share = (ImageView) findViewById(R.id.left_share);
        right_cart = (ImageView) findViewById(R.id.right_cart);
        right_edit = (TextView) findViewById(R.id.right_edit);
        headerView = (LinearLayout) findViewById(R.id.header);
        right_more = (RelativeLayout) findViewById(R.id.right_more_layout);
        right_more_alert = (ImageView) findViewById(R.id.right_more_alert);
        // Uses the static flag so a page opened after an alert already shows the dot.
        right_more_alert.setVisibility(MESSAGE_IS_ALERT ? View.VISIBLE : View.GONE);
        searchLayoutBack = (LinearLayout) findViewById(R.id.searchLayoutBack);
        titleSearchClean = (ImageView) findViewById(R.id.title_search_clean);
        headerSearchView = (LinearLayout) findViewById(R.id.headerSearch);
        viewTitleSearch = (EditText) findViewById(R.id.viewTitleSearch);
        searchSearchBtn = (TextView) findViewById(R.id.search_search);
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_web_view_frame);
    }

    /**
     * 初始过数据
     */
    private void initData() {
        // Clears any payment state left by an earlier page before onResume runs.
        weixin_pay_result = 0;
        Intent intent = this.getIntent();
        redirectUrl = intent.getStringExtra("url");
        originalUrl = intent.getStringExtra("original_url");
        // A missing or empty url extra ends the activity through finishs().
        if (intent == null || StringUtils.isEmpty(redirectUrl)) {
            this.finishs();
        }
    }

    /**
     * 按顺序检查页面
     *
     * @param url
     */
    private void checkBarOld(String url) {
        if (url.equals(AddressManager.resolveUrl("CART"))) {
            showTitleBar(false, false, true);
            right_edit.setText(R.string.button_edit);
            // Only the cart page gets the edit button with its handler.
            right_edit.setOnClickListener(new CartEditClickListener(this));
        } else if (url.equals(AddressManager.resolveUrl("CART_EDIT"))) {
            showTitleBar(false, false, false);
        } else if (url.contains("huodong") || url.contains("showSpokesPersonTaskDtl")) {
            showTitleBar(true, false, false);
        } else if (url.equals(AddressManager.resolveUrl("TAG")) || url.equals(AddressManager.resolveUrl("DK")) || url.contains("shop")) {
            showTitleBar(false, true, false);
        } else if (url.equals(AddressManager.resolveUrl("DETAIL")) || url.equals(AddressManager.resolveUrl("ITEM"))) {
            showTitleBar(false, true, false);
            right_more.setVisibility(View.VISIBLE);
        } else {
            showTitleBar(false, false, false);
        }
    }

    /**
     * Runs only when the URL has the literal "?dyr=", so dyr must be the first query parameter;
     * for "…/p?dyr=7" the value "7" is stored in preferences and the WebView cookies are synced
     * again.
     */
    final void checkDyr(String url) {
        if (url.contains("?dyr=")) {
            Uri uri = Uri.parse(url);
            String dyr = uri.getQueryParameter("dyr");
            if (!StringUtils.isEmpty(dyr)) {
                Hgj.getInstance().putPreference("rj329jd988h834hf43", dyr);
                WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
            }
        }
    }

    /**
     * An exact match with the goods-search address swaps the normal header for the search header
     * and wires its back, search, editor, text and clear handlers; every other URL shows the
     * normal header.
     */
    final void checkSearch(String cookieUrl) {
        if (cookieUrl.equals(AddressManager.resolveUrl("SEARCHGOODS"))) {
            // 这里是搜索商品
            headerView.setVisibility(View.GONE);
            headerSearchView.setVisibility(View.VISIBLE);
            searchLayoutBack.setOnClickListener(new ShopFinishClickListener(this));
            searchSearchBtn.setOnClickListener(new ShopSearchClickListener(this));
            viewTitleSearch.setOnEditorActionListener(new ShopSearchEditorListener(this));
            viewTitleSearch.addTextChangedListener(new ShopSearchTextWatcher(this));
            titleSearchClean.setOnClickListener(new ShopSearchClearListener(this));
        } else {
            // 这里都是HIDE搜索商品
            headerView.setVisibility(View.VISIBLE);
            headerSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索框提示
     */
    private void checkSearchHolder() {
        // 如果父页面有设置提示，则使用之
        if (!StringUtils.isEmpty(getIntent().getStringExtra("placeHolder"))) {
            placeHolder = getIntent().getStringExtra("placeHolder");
            viewTitleSearch.setHint(placeHolder);
        }
        // 如果父页面没有设置提示，则尝试从服务器获取
        else {
            HttpClient.get(AddressManager.resolveUrl("SEARCHCONFIG"), new ShopPlaceholderHandler(this));
        }

    }

    final void checkSearchQuestion(String cookieUrl) {
        // Needs both the search address and a "?q=" query; a q that is present but empty does
        // nothing.
        if (cookieUrl.contains(AddressManager.resolveUrl("SEARCHGOODS")) && cookieUrl.contains("?q=")) {
            Uri uri = Uri.parse(cookieUrl);

            String q = uri.getQueryParameter("q");
            if (!StringUtils.isEmpty(q)) {
                viewTitleSearch.setText(q);
                // 转义后再放入js字符串
                String escapedQuery = q.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25");
                myWebView.loadUrl("javascript:window.searchFunc('" + escapedQuery + "')");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard once the query has been handed to the page.
                imm.hideSoftInputFromWindow(viewTitleSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    final void checkShareMenu(String logUrl) {
        // URLs marked openNew/opennew are left to checkTitle, which opens them in a new activity.
        if (logUrl.contains("openNew") || logUrl.contains("opennew")) {

        } else {
            // Unlike showAllMenu, this branch builds a fresh dialog on every call, so the current
            // pageConfig share list is always used.
            if (logUrl.contains("showShareMenu")) {
                // 显示分享菜单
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
                shareDialog.show();
            } else if (logUrl.contains("socialShareTo")) {
                Uri uri = Uri.parse(logUrl);
                // Matching is by substring and in order: weixinfriend, timeline, qq, qzone, weibo;
                // an unknown value does nothing.
                String socialShareTo = uri.getQueryParameter("socialShareTo");
                if (!StringUtils.isEmpty(socialShareTo)) {
                    if (socialShareTo.contains("weixinfriend")) {
                        shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
                    } else if (socialShareTo.contains("timeline")) {
                        shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
                    } else if (socialShareTo.contains("qq")) {
                        // 好友
                        shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), getShareImageUrl(), "优品汇");
                    } else if (socialShareTo.contains("qzone")) {
                        // 空间
                        shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), getShareImageUrl());
                    } else if (socialShareTo.contains("weibo")) {
                        shareToWeibo();
                    }
                }
            }

        }
    }

    /**
     * 检查URL中的naviBar、openNew、snshare、cartBtn参数并设置标题栏
     *
     * @param logUrl
     */
    final void checkTitle(String logUrl) {
        String naviBar = "";
        String openNew = "";
        String pageTitle = "";
        String snshare = "";
        String cartBtn = "";
        // Counts which of the five keys occur anywhere in the URL text. A key found only in the
        // path still counts, and getQueryParameter then returns null, which TextUtils.isEmpty
        // treats like an empty value.
        int qualifiedCount = 0;
        Uri uri = Uri.parse(logUrl);
        if (logUrl.contains("naviBar")) {
            qualifiedCount++;
            naviBar = uri.getQueryParameter("naviBar");
        }
        if (logUrl.contains("openNew")) {
            qualifiedCount++;
            openNew = uri.getQueryParameter("openNew");
        }
        if (logUrl.contains("snshare")) {
            qualifiedCount++;
            snshare = uri.getQueryParameter("snshare");
        }
        if (logUrl.contains("cartBtn")) {
            qualifiedCount++;
            cartBtn = uri.getQueryParameter("cartBtn");
        }
        if (logUrl.contains("pageTitle")) {
            qualifiedCount++;
            pageTitle = uri.getQueryParameter("pageTitle");
        }
        if (qualifiedCount != 0) {
            boolean isOpenNew = false;
            // Only the values "0" and "1" change visibility; any other value leaves the header as
            // it is.
            if (!TextUtils.isEmpty(naviBar) && naviBar.equals("0")) {
                headerView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(naviBar) && naviBar.equals("1")) {
                headerView.setVisibility(View.VISIBLE);
            }

            // Only the exact key openNew with value 1 triggers this; the text of both spellings is
            // then stripped, so "p?openNew=1&x=2" becomes "p?&x=2".
            if (!TextUtils.isEmpty(openNew) && openNew.equals("1")) {
                isOpenNew = true;
                logUrl = logUrl.replace("openNew=1", "").replace("opennew=1", "");

            } else {
                isOpenNew = false;
            }
            if (isOpenNew) {
                // 打开新页面
                this.dismissLoadingDialog();
                myWebView.stopLoading();
                if (myWebView.canGoBack()) {
                    handleWebViewBack();
                }

                Intent intent = new Intent(this, WebDetailOpenNewActivity.class);
                intent.putExtra("url", logUrl);
                intent.putExtra("original_url", WebViewUtils.getCurrentUrl(myWebView));
                startActivitys(intent);
            }
            if (!TextUtils.isEmpty(snshare) && snshare.equals("0")) {
                left_share.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(snshare) && snshare.equals("1")) {
                left_share.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(cartBtn) && cartBtn.equals("0")) {
                right_cart.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(cartBtn) && cartBtn.equals("1")) {
                right_cart.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the server's signed fields into one reused PayReq; a null json leaves req unchanged.
     * Must run before sendPayReq, which sends req.
     */
    final void genWeixinPayReq(JSONObject json) {
        if (json != null) {

            if (req == null) {
                req = new PayReq();
            }
            // App id is fixed here; the other fields come from the JSON keys sign, timestamp,
            // noncestr, partnerid, prepayid and package.
            req.appId = "YOUR_WECHAT_APP_ID";
            req.sign = json.getString("sign");
            req.timeStamp = json.getString("timestamp");
            req.nonceStr = json.getString("noncestr");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
        }
    }

    /**
     * Later sources win: the default image, then detailImageUrl when the current URL contains the
     * detail address, then pageConfig's image, then pageConfigJs's image while isJsShare is set.
     * With a non-empty image in both configs and isJsShare true, the JS image is returned.
     */
    final String getShareImageUrl() {
        String imageUrl = "http://images.example/public/images/36/5d/56/411ac2892b5b96f69d474b511a65cb1df8ebe9a9.png";
        if (!StringUtils.isEmpty(detailImageUrl)) {
            if (myWebView.getUrl().contains(AddressManager.resolveUrl("DETAIL"))) {
                imageUrl = detailImageUrl;
            }
        }
        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getImg())) {
            imageUrl = pageConfig.getImg();
        }
        if (isJsShare) {
            if (pageConfigJs != null && !StringUtils.isEmpty(pageConfigJs.getImg())) {
                imageUrl = pageConfigJs.getImg();
            }
        }
        return imageUrl;
    }

    /**
     * Each dsType case sets the same default text, so the result depends only on pageConfig and,
     * while isJsShare is set, pageConfigJs.
     */
    final String getSharePageDesc(int dsType) {
        String desc = "优品汇，好物送到千家万户。";
        switch (dsType) {
            case 0:
                desc = "优品汇，好物送到千家万户。";
                break;
            case 1:
                desc = "优品汇，好物送到千家万户。";
                break;
            case 2:
                desc = "优品汇，好物送到千家万户。";
                break;
            case 3:
                desc = "优品汇，好物送到千家万户。";
                break;
            case 4:
                desc = "优品汇，好物送到千家万户。";
                break;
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

        // Starts from the WebView's title; a non-empty config title replaces it, with the JS
        // config last.
        String shareTitle = myWebView.getTitle();
        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getTitle())) {
            shareTitle = pageConfig.getTitle();
        }
        if (isJsShare) {
            if (pageConfigJs != null && !StringUtils.isEmpty(pageConfigJs.getTitle())) {
                shareTitle = pageConfigJs.getTitle();
            }
        }
        return shareTitle;
    }

    final String getShareTargetUrl() {
        // Starts from the current WebView URL; a non-empty config link replaces it, with the JS
        // config last.
        String url = myWebView.getUrl();
        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getHref())) {
            url = pageConfig.getHref();
        }
        if (isJsShare) {
            if (pageConfigJs != null && !StringUtils.isEmpty(pageConfigJs.getHref())) {
                url = pageConfigJs.getHref();
            }
        }
        return url;
    }

    final void initGoTop() {
        goTop.setVisibility(View.VISIBLE);
        goTop.setOnClickListener(new ShopGoTopListener(this));
    }

    /**
     * 初始过头部
     */
    private void initHeader() {
        // Share and cart start hidden; checkTitle and checkTitleIcon reveal them per page, while
        // the more button starts visible.
        right_cart.setVisibility(View.GONE);
        left_share.setVisibility(View.GONE);
        // 左侧返回按钮监听
        btn_header_back.setOnClickListener(new ShopBackClickListener(this));
        view_title.setText("");
        // 分享
        left_share.setOnClickListener(new ShopMenuClickListener(this));
        // 右侧购物车
        right_cart.setOnClickListener(new ShopCartClickListener(this));
        right_more.setVisibility(View.VISIBLE);
        right_more.setOnClickListener(new ShopPopupClickListener(this));
    }

    private void initPtrFrame() {

        // 下拉刷新
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PullToRefreshListener(this));
        // A resistance of 1.7 makes the header follow the finger more slowly; with the 1.2 ratio,
        // a header 100px tall refreshes only after 120px of pull. Refresh starts on release
        // because pull-to-refresh mode is off, and the header stays visible while refreshing.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    private void initShare() {
        // Share API registered with the app id; shareToWechat sends through it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initView() {

        // The constructor receives whatever WebView the static held before, for example one from a
        // still-open earlier page, and this instance then owns the new one.
        myWebView = new CustomWebView(this, myWebView);
        ownWebView = myWebView;
        myWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        myWebView.setVerticalScrollBarEnabled(false);

        webViewParentLayout = (FrameLayout) findViewById(R.id.rotate_header_content);
        noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
        noNetworkLayout.setOnClickListener(new ShopEmptyClickListener(this));
        goTop = (ImageView) findViewById(R.id.go_top);
        noNetworkRetry = (Button) findViewById(R.id.button_retry);

        // 初始化webview设置
        WebViewUtils.configureWebView(myWebView);
        blockLoadingNetworkImage = true;
        // Added before the first loadUrl so the page's scripts can reach the "stub" object from
        // the first load on.
        myWebView.addJavascriptInterface(new ShopJsInterface(this), "stub");
        webChromeClient.setListener(this);
        myWebView.setWebChromeClient(webChromeClient);
        setWebViewClient();
        // Cookies are synced before the first request so that it carries them.
        WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
        my_progressbar.setVisibility(View.VISIBLE);
        // The first load sends headers built from the opener's URL as referrer.
        myWebView.loadUrl(redirectUrl, WebViewUtils.getHeadersWithReferer(originalUrl));
        // 初始化下拉刷新
        initPtrFrame();
        myWebView.setOnTouchListener(new ScrollTouchListener(this));
        // Attached to the layout last, after the client, interface and touch listener are in
        // place.
        webViewParentLayout.addView(myWebView);
    }

    final void sendPayReq() {
        // Registers the pay app id on msgApi before sending req, which genWeixinPayReq must have
        // filled.
        msgApi.registerApp("YOUR_WECHAT_PAY_APP_ID");
        msgApi.sendReq(req);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so touches are never consumed here and still reach the views.
        return false;
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the activity instead of stepping back in the WebView;
        // repeated key events go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            finishs();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new URL delivered to a running instance clears payment state and loads into the
        // current WebView with default headers, without a referrer.
        weixin_pay_result = 0;
        redirectUrl = intent.getStringExtra("url");
        if (myWebView != null && !StringUtils.isEmpty(redirectUrl)) {
            myWebView.loadUrl(redirectUrl, WebViewUtils.getDefaultHeaders());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        WebViewUtils.pauseWebView(myWebView);
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Another ShopActivity may have replaced the static WebView while this one was hidden, so
        // it is pointed back at this instance's view before use.
        myWebView = ownWebView;
        myWebView.resumeTimers();

        WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);

        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

        // 1 loads successUrl; -1, -2 and 2 load failUrl; any other non-zero value loads nothing.
        // It is reset either way so the next resume does not reload.
        if (weixin_pay_result != 0) {
            switch (weixin_pay_result) {
                case WX_PAY_SUCCESS:
                    my_progressbar.setVisibility(View.VISIBLE);
                    myWebView.loadUrl(successUrl, WebViewUtils.getDefaultHeaders());
                    break;
                case WX_PAY_CANCEL:
                case WX_PAY_ERROR:
                case WX_PAY_FINISH:
                    my_progressbar.setVisibility(View.VISIBLE);
                    myWebView.loadUrl(failUrl, WebViewUtils.getDefaultHeaders());
                    break;
            }
            weixin_pay_result = 0;
        }

        setOnEvent();
    }

    private void setOnEvent() {
        String cookieUrl = redirectUrl;
        if (redirectUrl.indexOf("?") > 0) {
            cookieUrl = redirectUrl.substring(0, redirectUrl.indexOf("?"));
        }
        NavLink navLink = (NavLink) AddressManager.getUrlMap().get(cookieUrl);
        // Logs an analytics event only when the address has a NavLink; the event name comes from
        // the link and the full URL is attached.
        if (AddressManager.getUrlMap().get(cookieUrl) != null) {
            MobclickAgent.onEvent(this, navLink.getEvent(), redirectUrl);
        }
    }

    final void shareToQQFriend(String title, String desc, String targetUrl, String imageUrl, String appName) {
        // Registers this page as callback target of kind 2 and passes the share data as a Bundle;
        // share_type 0 selects a friend share.
        Hgj.getInstance().setPageWebViewCallback(this, 2);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", appName);
        MobclickAgent.onEvent(this, "snshares", "QQ好友");
        Intent intent = new Intent(this, QQShareActivity.class);
        intent.putExtra("share_params", params);
        intent.putExtra("share_type", 0);
        startActivity(intent);
    }

    final void shareToQzone(String title, String desc, String targetUrl, String imageUrl) {
        Hgj.getInstance().setPageWebViewCallback(this, 2);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", targetUrl);
        // The Qzone variant takes a list of images and uses share_type 1; otherwise it follows
        // shareToQQFriend.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        MobclickAgent.onEvent(this, "snshares", "QQ空间");
        Intent intent = new Intent(this, QQShareActivity.class);
        intent.putExtra("share_params", params);
        intent.putExtra("share_type", 1);
        startActivity(intent);
    }

    final void shareToWechat(int scene, String title, String description) {
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = this.getShareTargetUrl();
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        localWXMediaMessage.title = title;
        localWXMediaMessage.description = description;
        // Thumbnail choice: the app logo, replaced by a 120x120 copy of shareBitmap, then by
        // shareBitmapJs while isJsShare is set.
        Bitmap localBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.brinelia_logo);
        if (shareBitmap != null) {
            localBitmap = Bitmap.createScaledBitmap(shareBitmap, 120, 120, true);
        }
        if (isJsShare && shareBitmapJs != null) {
            localBitmap = Bitmap.createScaledBitmap(shareBitmapJs, 120, 120, true);
        }
        localWXMediaMessage.setThumbImage(localBitmap);
        Hgj.getInstance().setPageWebViewCallback(this, 0);
        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        // The current time in milliseconds serves as transaction id; a non-zero scene maps to 1
        // (timeline) and 0 to 0 (chat).
        localReq.transaction = String.valueOf(System.currentTimeMillis());
        localReq.message = localWXMediaMessage;
        localReq.scene = (scene != 0 ? 1 : 0);
        MobclickAgent.onEvent(this, "snshares", scene == 0 ? "微信好友" : "微信朋友圈");
        wxApi.sendReq(localReq);
        // Only bitmaps made here are recycled. createScaledBitmap can return its own source when
        // the size already matches, so this check keeps the static bitmaps from being recycled.
        if (localBitmap != shareBitmap && localBitmap != shareBitmapJs) {
            localBitmap.recycle();
        }
    }

    final void shareToWeibo() {
        // Sends the resolved title, description type 3, link and image to the Weibo share activity
        // and expects a result under REQUEST_SINA_SHARE.
        Hgj.getInstance().setPageWebViewCallback(this, 0);
        Intent intent = new Intent(this, WBShareActivity.class);
        intent.putExtra("title", getSharePageTitle());
        intent.putExtra("desc", getSharePageDesc(3));
        intent.putExtra("targetUrl", getShareTargetUrl());
        intent.putExtra("imageUrl", getShareImageUrl());
        intent.putExtra("appName", "优品汇");
        startActivityForResult(intent, REQUEST_SINA_SHARE);
    }

    final void showAllMenu(boolean isJsShare) {
        // A plain (non-JS) menu drops the JS share data and clears the static callbacks of all
        // three share activities, so their results no longer call back into the page.
        this.isJsShare = isJsShare;
        // 显示一般分享菜单
        if (!isJsShare) {
            pageConfigJs = null;
            shareBitmapJs = null;
            WBShareActivity.webViewCallback = null;
            WXEntryActivity.webViewCallback = null;
            QQShareActivity.webViewCallback = null;
        }
        // The dialog is built once and then reused, so its share list stays fixed at what
        // pageConfig held at first creation.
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

    private void showOneMenu(int sharePosition) {
        // Positions 0 to 4 follow the channel order that initShowShareMenu puts into the list; any
        // other index does nothing.
        switch (sharePosition) {
            case 0:
                shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
                break;
            case 1:
                shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
                break;
            case 2:
                shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), getShareImageUrl(), "优品汇");
                break;
            case 3:
                shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), getShareImageUrl());
                break;
            case 4:
                shareToWeibo();
                break;
        }
    }

    final void showPopupWindow(View view, int[] xy) {
        final PopupWindow windows;

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_shop_view, null);
        // The popup is 150dp wide and focusable, with a transparent background so that touches
        // outside can dismiss it.
        int scWidth = FileUtils.dp2px(this, 150);
        windows = new PopupWindow(popupView, scWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        windows.setTouchable(true);

        windows.setTouchInterceptor(new ShopTouchListener(this));
        windows.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        popupView.findViewById(R.id.popup_relative_message_center).setOnClickListener(new MessageCenterClickListener(this, windows));
        popupView.findViewById(R.id.popup_relative_home).setOnClickListener(new HomeClickListener(this, windows));
        popupView.findViewById(R.id.popup_relative_search).setOnClickListener(new SearchGoodsClickListener(this, windows));
        popupView.findViewById(R.id.popup_relative_hide).setOnClickListener(new HideMenuClickListener(this, windows));
        ImageView imgPopup = (ImageView) popupView.findViewById(R.id.popup_message_center_alert);
        if (MESSAGE_IS_ALERT) {
            imgPopup.setVisibility(View.VISIBLE);
        } else {
            imgPopup.setVisibility(View.GONE);
        }

        // Drops the popup to seven eighths of the 44dp header below the status bar; at 3x density
        // the header is 132px, 132/8 is 16 and 16*7 gives 112px, with integer division.
        int statusBar = ScreenUtils.getStatusBarHeight(this);
        int headerHeight = FileUtils.dp2px(this, 44);
        windows.showAtLocation(view, Gravity.NO_GRAVITY, xy[0], statusBar + (headerHeight / 8) * 7);
    }

    private void showTitleBar(boolean isShare, boolean isCart, boolean isEdit) {
        if (isShare) {
            left_share.setVisibility(View.VISIBLE);
        } else {
            left_share.setVisibility(View.GONE);
        }
        if (isCart) {
            right_cart.setVisibility(View.VISIBLE);
        } else {
            right_cart.setVisibility(View.GONE);
        }
        if (isEdit) {
            right_edit.setVisibility(View.VISIBLE);
        } else {
            right_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when the page registered a callback name; it calls name('message') in the WebView.
     */
    @Override
    public void callback(String message) {
        if (!StringUtils.isEmpty(callback) && myWebView != null) {
            String javascript = "javascript:" + callback + "('" + message + "')";
            myWebView.loadUrl(javascript);
        }
    }

    @Override
    public void callbackPageShare(String logUrl, boolean isJsShare) {
        WebViewUtils.callJsCallback(myWebView, pageConfig, logUrl, isJsShare);
    }

    public void check() {
        // Runs ShopPaymentTask on a new background thread.
        new Thread(new ShopPaymentTask(this)).start();
    }

    /**
     * 检查右上角TITLE栏的状态
     *
     * @param cookieUrl
     * @param canshare
     */
    public void checkTitleIcon(String cookieUrl, boolean canshare) {
        // Does nothing when the page can share. A missing NavLink throws inside the try, bar_type
        // stays 0, and the default branch falls back to checkBarOld.
        if (!canshare) {
            Looper.getMainLooper();
            NavLink navLink = (NavLink) AddressManager.getUrlMap().get(cookieUrl);
            int bar_type = 0;
            try {
                bar_type = navLink.getBar_type();
            } catch (Exception e) {

            }
            // Hidden first so that only bar type 3 shows the more button.
            right_more.setVisibility(View.GONE);
            switch (bar_type) {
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
                // Types 4 to 7 show the edit button labelled with the link's bar name and attach a
                // different click listener each; for example type 5 shows cart and edit but no
                // share.
                case 4:
                    showTitleBar(false, false, true);
                    right_edit.setText(navLink.getBar_name());

                    right_edit.setOnClickListener(new BarLinkClickListener(this, navLink));

                    break;
                case 5:
                    showTitleBar(false, true, true);
                    right_edit.setText(navLink.getBar_name());
                    right_edit.setOnClickListener(new BarLinkClickListenerB(this, navLink));
                    break;
                case 6:
                    showTitleBar(true, false, true);
                    right_edit.setText(navLink.getBar_name());
                    right_edit.setOnClickListener(new BarLinkClickListenerC(this, navLink));
                    break;
                case 7:
                    showTitleBar(true, true, true);
                    right_edit.setText(navLink.getBar_name());
                    right_edit.setOnClickListener(new BarLinkClickListenerD(this, navLink));
                    break;

                case 8:
                    showTitleBar(false, false, false);
                    break;
                default:
                    checkBarOld(cookieUrl);
                    break;
            }
        }
    }

    /**
     * 是否含有分享按钮
     *
     * @param cookieUrl
     * @return
     */
    public boolean getIsShare(String cookieUrl, String urlpath) {
        // Only the snshare substring in urlpath decides the result: "…/item?snshare=0" still
        // returns true, since the value itself is not read.
        boolean isShare = false;
        if (cookieUrl.equals(AddressManager.getAddressConfig().getHost_url())) {

        } else if (cookieUrl.equals(AddressManager.resolveUrl("HOME"))) {

        } else if (cookieUrl.equals(AddressManager.resolveUrl("TEMAI"))) {

        } else if (cookieUrl.equals(AddressManager.resolveUrl("CATG"))) {

        } else if (cookieUrl.equals(AddressManager.resolveUrl("MINE"))) {

        } else if (cookieUrl.equals(AddressManager.resolveUrl("MINE_PHP"))) {

        } else if (cookieUrl.equals(AddressManager.resolveUrl("YUSHOU"))) {

        } else {

        }
        if (urlpath.contains("snshare")) {
            isShare = true;
        }
        return isShare;
    }

    @Override
    public void handleWebViewBack() {
        // Steps the WebView back, then shows the second-last title and pops the last. With titles
        // [A, B, C] the header shows B and the list becomes [A, B]; with fewer than two entries
        // the exception is swallowed and both stay unchanged.
        myWebView.goBack();
        try {
            view_title.setText(titles.get(titles.size() - 2));
            titles.remove(titles.size() - 1);
        } catch (Exception e) {

        }
    }

    public void initShowShareMenu(String pageConfigSrc) {
        showLoadingDialog();
        // Parses the page's JSON into share content and always offers all five channels in the
        // same order that showOneMenu uses.
        ShareInfo shareInfo = JSONObject.parseObject(pageConfigSrc, ShareInfo.class);
        if (shareInfo != null) {
            pageConfigJs = new ShareContent();
            pageConfigJs.setDesc(shareInfo.getDescription());
            pageConfigJs.setHref(shareInfo.getLink());
            pageConfigJs.setTitle(shareInfo.getTitle());
            pageConfigJs.setImg(shareInfo.getImage());

            // 设置分享多菜单
            List<String> shareList = new ArrayList<String>();
            shareList.add("weixinfriend");
            shareList.add("timeline");
            shareList.add("qq");
            shareList.add("qzone");
            shareList.add("weibo");
            pageConfigJs.setShareList(shareList);
            if (!StringUtils.isEmpty(shareInfo.getImage())) {

                try {
                    // Picasso's get() downloads synchronously; if it fails, the error is logged
                    // and shareBitmapJs keeps its earlier value.
                    shareBitmapJs = Picasso.with(Hgj.getInstance()).load(shareInfo.getImage()).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debug("test", "下载失败");
                }

            }
        }
        dismissLoadingDialog();
    }

    @Override
    public void messageShowAlert(boolean isAlert) {
        // Stores the flag statically so other and later instances see it, then updates this
        // header's dot.
        MESSAGE_IS_ALERT = isAlert;
        if (MESSAGE_IS_ALERT) {
            right_more_alert.setVisibility(View.VISIBLE);
        } else {
            right_more_alert.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            // After a successful login, cookies are synced, then a pending redirect is loaded once
            // and cleared, or the page is reloaded; a cancelled login closes the activity.
            if (resultCode == RESULT_OK) {
                WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
                if (!StringUtils.isEmpty(loginRedirectUrl)) {
                    myWebView.loadUrl(loginRedirectUrl, WebViewUtils.getDefaultHeaders());
                    loginRedirectUrl = "";
                } else {
                    myWebView.reload();
                }
            } else {
                this.finishs();
            }
        }
        if (requestCode == REQUEST_MESSAGE_CENTER) {
            if (resultCode == RESULT_OK) {
                Intent messageIntent = new Intent(this, MessageCenterActivity.class);
                this.startActivitys(messageIntent);
            }
        }
        // Request code 333 reloads the page whatever the result code.
        if (requestCode == 333) {
            myWebView.reload();
        }
        // Returning from cart editing always reloads the cart address.
        if (requestCode == REQUEST_CART_EDIT) {
            myWebView.loadUrl(AddressManager.resolveUrl("CART"), WebViewUtils.getDefaultHeaders());
        }
    }

    /**
     * 设置web监听
     */
    public void setWebViewClient() {
        // Uses the current myWebView, so it must run after initView has created it; the client
        // reports share and back requests to this activity.
        ShopUrlHandler shopUrlHandler = new ShopUrlHandler(this, this, mHandler);
        WebViewBridgeClient webViewClient = new PageWebViewClient(this, shopUrlHandler, myWebView);
        webViewClient.setShareHandler(this);
        webViewClient.setBackHandler(this);
        myWebView.setWebViewClient(webViewClient);
    }

    @Override
    public void showShareMenu(String pageConfigSrc, String callbackFun) {

        // Optional JSON share data from the page replaces the JS share config before the dialog
        // opens.
        if (!StringUtils.isEmpty(pageConfigSrc)) {
            this.initShowShareMenu(pageConfigSrc);
        }
        this.callback = callbackFun;
        // 回调
        WBShareActivity.webViewCallback = this;
        WXEntryActivity.webViewCallback = this;
        QQShareActivity.webViewCallback = this;
        this.showAllMenu(true);

    }

    @Override
    public void snshareTo(String index, String callbackFun) {
        this.callback = callbackFun;
        // 回调
        WBShareActivity.webViewCallback = this;
        WXEntryActivity.webViewCallback = this;
        QQShareActivity.webViewCallback = this;
        // index must be a number string; anything else makes Integer.valueOf throw
        // NumberFormatException.
        this.showOneMenu(Integer.valueOf(index));
    }

    @Override
    public void onShake() {
        super.onShake();
        // Tells the page about the shake by calling its shaked function with TAG.
        myWebView.loadUrl("javascript:shaked('" + TAG + "')");
    }

}
