/*
 * Hosts a web page in this screen's own CustomWebView and sets the header, search bar and share
 * actions from the page's URL and the link map. onCreate reads the url and original_url extras,
 * finds the views, builds the web view with its chrome client, URL handler and js bridge, loads
 * the page, and then runs checkTitle, checkSearch, checkSearchHolder and checkDyr on the starting
 * URL. Static fields are shared by every open instance: myWebView follows whichever instance was
 * last resumed, and weixin_pay_result together with successUrl and failUrl hands a WeChat
 * payment's outcome to onResume. Share methods prefer the page's ShareContent and fall back to the
 * web view's own title, its URL and default texts.
 */
package com.brinelia.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.NavLink;
import com.brinelia.app.bean.PageConfig;
import com.brinelia.app.bean.ShareContent;
import com.brinelia.h.filter.MobilePayUrlHandler;
import com.brinelia.h.net.HttpClient;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FileChooserChromeClient;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.app.weight.WebViewBackListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.app.weight.Swipe.SwipeBackActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台：结算、支付页面。/doPayment.html 经 MobilePayUrlHandler 发出消息 117，由 PayResultHandler
 * 向服务器请求支付宝或微信支付订单，支付结果页 successUrl / failUrl 再载入本页。
 */
public class MobilePayActivity extends SwipeBackActivity implements WebViewBackListener {
    /**
     * Request codes for onActivityResult: a failed login (114) closes this screen, 116 reloads the
     * cart, 333 reloads the page whatever the result, and 312 loads the url extra that the result
     * returns.
     */
    private static final int REQUEST_LOGIN = 114;
    private static final int REQUEST_SINA_SHARE = 115;
    private static final int REQUEST_CART_EDIT = 116;
    private static final int REQUEST_BAR_LINK = 333;
    private static final int REQUEST_CART_ADDRESS = 312;

    /**
     * Shared by every instance: initView hands the previous one to the new CustomWebView, onResume
     * points it back at ownWebView, and onDestroy clears it only while it still points at this
     * instance's view.
     */
    static CustomWebView myWebView;
    private static FrameLayout webViewParentLayout;
    private CustomWebView ownWebView;
    public static String successUrl = null;
    public static String failUrl = null;
    public static int weixin_pay_result = 0;// 0：初始化状态 1：支付成功 -1：支付取消 -2：支付失败，由 WXPayEntryActivity 设置
    static boolean weixinPay = true;
    public static Bitmap shareBitmap;

    private String redirectUrl = "";
    String originalUrl = "";
    /**
     * Page to open after a successful login; onActivityResult loads it once and then empties it,
     * or reloads the current page when it is empty.
     */
    public String loginRedirectUrl = "";
    String paymentType = "";
    String payment_id = null;
    String detailImageUrl = "";
    String placeHolder = "";
    /**
     * Titles of the pages in the web view's history, newest last; handleWebViewBack shows the
     * second to last and drops the last.
     */
    List<String> titles = new ArrayList<String>();

    TextView view_title;
    private LinearLayout btn_header_back;
    private ImageView left_share, right_cart;
    private TextView right_edit;
    private LinearLayout headerView, headerSearchView;
    private LinearLayout searchLayoutBack;
    EditText viewTitleSearch;
    ImageView titleSearchClean;
    private TextView searchSearchBtn;
    ProgressBar my_progressbar;
    LinearLayout noNetworkLayout;
    Button noNetworkRetry;
    ImageView goTop;

    ShareDialog shareDialog;
    PageConfig pageConfigModel;
    ShareContent pageConfig;

    IWXAPI wxApi;
    PayReq req;
    /**
     * Sends the payment request in sendPayReq, separate from the wxApi used for sharing.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    FileChooserChromeClient webChromeClient = new WebChromeClientHandler(this);
    final ResponseHandler httpHandler = new PayHttpResponseHandler(this);
    /**
     * Given to MobilePayUrlHandler in initView, so the page's payment requests arrive here as
     * messages.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new PayResultHandler(this);

    View.OnClickListener myWechatOnclickListener = new WechatShareClickListener(this);
    View.OnClickListener myQQOnclickListener = new QqShareClickListener(this);
    View.OnClickListener mySinaWeiBoOnclickListener = new WeiboShareClickListener(this);
    IUiListener qqShareListener = new ShareAuthListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_pay);
        TAG = "MobilePayActivity";
        setEdgeFromLeft();
        // The static share thumbnail from an earlier page is dropped, so a new WeChat share falls
        // back to the app logo until one is set.
        shareBitmap = null;
        // The layout must be set before init looks up its views, and initData must run before
        // initView loads redirectUrl; the URL checks come last because checkTitle may use
        // myWebView.
        initData();
        init();
        initHeader();
        initView();
        wxApi = Hgj.getInstance().getWxApi();
        // The starting URL's query decides the header buttons, whether the search bar replaces the
        // header, and whether a dyr value is stored.
        checkTitle(redirectUrl);
        checkSearch(redirectUrl);
        checkSearchHolder();
        checkDyr(redirectUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is paused and detached from its parent before destroy; the static reference is
        // cleared only if no newer instance has taken it over.
        if (ownWebView != null) {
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

    private void initData() {
        // Clears any outcome left from an earlier payment so onResume does not load a result page
        // straight away.
        weixin_pay_result = 0;
        Intent intent = getIntent();
        redirectUrl = intent.getStringExtra("url");
        originalUrl = intent.getStringExtra("original_url");
        // Without a url the screen finishes, but onCreate still runs to its end, so redirectUrl is
        // set to "" for the String calls in checkTitle, checkSearch and checkDyr.
        if (StringUtils.isEmpty(redirectUrl)) {
            redirectUrl = "";
            finishs();
        }
    }

    private void init() {
        my_progressbar = (ProgressBar) findViewById(R.id.my_progressbar);
        btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
        view_title = (TextView) findViewById(R.id.view_title);
        left_share = (ImageView) findViewById(R.id.left_share);
        right_cart = (ImageView) findViewById(R.id.right_cart);
        right_edit = (TextView) findViewById(R.id.right_edit);
        headerView = (LinearLayout) findViewById(R.id.headerView);
        headerSearchView = (LinearLayout) findViewById(R.id.title_seach);
        searchLayoutBack = (LinearLayout) findViewById(R.id.search_layout_back);
        viewTitleSearch = (EditText) findViewById(R.id.view_title_search);
        titleSearchClean = (ImageView) findViewById(R.id.search_layout_clean);
        searchSearchBtn = (TextView) findViewById(R.id.search_layout_searchbtn);
    }

    private void initHeader() {
        // Share and cart start hidden; checkTitle and checkTitleIcon turn them on from the URL.
        right_cart.setVisibility(View.GONE);
        left_share.setVisibility(View.GONE);
        btn_header_back.setOnClickListener(new BackClickListener(this));
        view_title.setText("");
        left_share.setOnClickListener(new ShareClickListener(this));
        right_cart.setOnClickListener(new CartClickListener(this));
    }

    private void initView() {
        // The previous shared web view is passed to the constructor, and this instance keeps its
        // own view in ownWebView so onResume can restore the static reference.
        myWebView = new CustomWebView(this, myWebView);
        ownWebView = myWebView;
        myWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        myWebView.setVerticalScrollBarEnabled(false);
        webViewParentLayout = (FrameLayout) findViewById(R.id.webDetailParentLayout);
        goTop = (ImageView) findViewById(R.id.goTop);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        noNetworkLayout.setOnClickListener(new EmptyClickListener(this));
        noNetworkRetry = (Button) findViewById(R.id.noNetworkRetry);

        WebViewUtils.configureWebView(myWebView);
        blockLoadingNetworkImage = true;
        // Pages reach JsBridge as the js object stub.
        myWebView.addJavascriptInterface(new JsBridge(this, null), "stub");
        webChromeClient.setListener(this);
        myWebView.setWebChromeClient(webChromeClient);

        // URL handling goes through MobilePayUrlHandler, which gets mHandler for the payment
        // messages, and the client takes this screen as its back handler.
        MobilePayUrlHandler urlHandler = new MobilePayUrlHandler(this, this, mHandler);
        WebViewBridgeClient webViewClient = new WebViewClientHandler(this, urlHandler, myWebView);
        webViewClient.setBackHandler(this);
        myWebView.setWebViewClient(webViewClient);

        // Cookies are synced before the first loadUrl so the first request already has the app's
        // cookies; the Referer header comes from original_url.
        WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
        my_progressbar.setVisibility(View.VISIBLE);
        myWebView.loadUrl(redirectUrl, WebViewUtils.getHeadersWithReferer(originalUrl));
        myWebView.setOnTouchListener(new GoTopScrollTouchListener(this));
        webViewParentLayout.addView(myWebView);
    }

    /**
     * 搜索框提示：父页面给了就用，否则向服务器取
     */
    private void checkSearchHolder() {
        if (!StringUtils.isEmpty(getIntent().getStringExtra("placeHolder"))) {
            placeHolder = getIntent().getStringExtra("placeHolder");
            viewTitleSearch.setHint(placeHolder);
        } else {
            HttpClient.get(AddressManager.resolveUrl("SEARCHCONFIG"), new PlaceholderResponseHandler(this));
        }
    }

    final void checkDyr(String url) {
        // Only a dyr that is the first query parameter matches, as in page?dyr=7; page?a=1&dyr=7
        // is skipped, and an empty dyr stores nothing.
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
        // Matching ignores case, so any URL with hyd or HYD anywhere hides the whole header
        // container, which is the header's parent FrameLayout.
        if (url.toLowerCase().contains("hyd")) {
            ((FrameLayout) headerView.getParent()).setVisibility(View.GONE);
        } else {
            ((FrameLayout) headerView.getParent()).setVisibility(View.VISIBLE);
        }
    }

    final void checkSearch(String url) {
        // Only an exact match on the search page turns the header into the search bar; the same
        // page with a query string keeps the normal header.
        if (url.equals(AddressManager.resolveUrl("SEARCHGOODS"))) {
            headerView.setVisibility(View.GONE);
            headerSearchView.setVisibility(View.VISIBLE);
            searchLayoutBack.setOnClickListener(new FinishClickListener(this));
            searchSearchBtn.setOnClickListener(new MobilePaySearchClickListener(this));
            viewTitleSearch.setOnEditorActionListener(new MobilePaySearchEditorActionListener(this));
            viewTitleSearch.addTextChangedListener(new MobilePaySearchTextWatcher(this));
            titleSearchClean.setOnClickListener(new MobilePayClearSearchClickListener(this));
        } else {
            headerView.setVisibility(View.VISIBLE);
            headerSearchView.setVisibility(View.GONE);
        }
    }

    final void checkSearchQuestion(String url) {
        // Needs the literal ?q= after the search address; the query fills the search box, runs
        // window.searchFunc in the page and hides the keyboard.
        if (url.contains(AddressManager.resolveUrl("SEARCHGOODS")) && url.contains("?q=")) {
            Uri uri = Uri.parse(url);
            String q = uri.getQueryParameter("q");
            if (!StringUtils.isEmpty(q)) {
                viewTitleSearch.setText(q);
                // 转义后再放入js字符串
                String escapedQuery = q.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25");
                // Backslashes are doubled first, otherwise the ones added before quotes would be
                // doubled again; a % becomes \x25, which the js string still reads as %, so the
                // javascript: URL carries no bare percent sign. Example: 50% it's gives 50\x25
                // it\'s.
                myWebView.loadUrl("javascript:window.searchFunc('" + escapedQuery + "')");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(viewTitleSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    final void checkShareMenu(String url) {
        // Any URL mentioning openNew or opennew is ignored here, even when it also asks for the
        // share menu.
        if (url.contains("openNew") || url.contains("opennew")) {
        } else if (url.contains("showShareMenu")) {
            // The dialog lists the page's own share targets when pageConfig has any, else the
            // default set; WeChat and QQ use the same listener for both of their slots.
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
        } else if (url.contains("socialShareTo")) {
            String socialShareTo = Uri.parse(url).getQueryParameter("socialShareTo");
            if (!StringUtils.isEmpty(socialShareTo)) {
                // Tests run in order, so a value containing weixinfriend never reaches the
                // timeline branch; shareToWechat treats scene 0 as a chat and anything else as the
                // timeline.
                if (socialShareTo.contains("weixinfriend")) {
                    shareToWechat(SendMessageToWX.Req.WXSceneSession, getSharePageTitle(), getSharePageDesc(0));
                } else if (socialShareTo.contains("timeline")) {
                    shareToWechat(SendMessageToWX.Req.WXSceneTimeline, getSharePageTitle(), getSharePageDesc(0));
                } else if (socialShareTo.contains("qq")) {
                    shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), getShareImageUrl(), "示例商城");
                } else if (socialShareTo.contains("qzone")) {
                    shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), getShareImageUrl());
                } else if (socialShareTo.contains("weibo")) {
                    shareToWeibo();
                }
            }
        }
    }

    /**
     * 检查URL中的naviBar、openNew、snshare、cartBtn参数并设置标题栏
     */
    final void checkTitle(String url) {
        Uri uri = Uri.parse(url);
        // Each parameter is read only if its name appears in the URL; getQueryParameter may still
        // give null, as for naviBarX=1, which TextUtils.isEmpty treats as absent. Values other
        // than 0 and 1 leave that button as it was.
        String naviBar = url.contains("naviBar") ? uri.getQueryParameter("naviBar") : "";
        String openNew = url.contains("openNew") ? uri.getQueryParameter("openNew") : "";
        String snshare = url.contains("snshare") ? uri.getQueryParameter("snshare") : "";
        String cartBtn = url.contains("cartBtn") ? uri.getQueryParameter("cartBtn") : "";
        if (!TextUtils.isEmpty(naviBar) && naviBar.equals("0")) {
            ((FrameLayout) headerView.getParent()).setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(naviBar) && naviBar.equals("1")) {
            ((FrameLayout) headerView.getParent()).setVisibility(View.VISIBLE);
        }
        // openNew=1 stops this page, steps the web view back if it can, and opens the URL in
        // WebDetailOpenNewActivity with both spellings of openNew=1 removed, e.g.
        // a.html?openNew=1&x=2 becomes a.html?&x=2.
        if (!TextUtils.isEmpty(openNew) && openNew.equals("1")) {
            dismissLoadingDialog();
            myWebView.stopLoading();
            if (myWebView.canGoBack()) {
                handleWebViewBack();
            }
            Intent intent = new Intent(this, WebDetailOpenNewActivity.class);
            intent.putExtra("url", url.replace("openNew=1", "").replace("opennew=1", ""));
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

    private void checkBarOld(String url) {
        // Fallback for links without a bar_type from 1 to 8, tested in order so a URL matching two
        // rules takes the first: the exact CART address gets an edit button, a URL with huodong or
        // showSpokesPersonTaskDtl gets share, the TAG, DK, DETAIL and ITEM addresses or any URL
        // with shop get the cart, and all others get none.
        if (url.equals(AddressManager.resolveUrl("CART"))) {
            showTitleBar(false, false, true);
            right_edit.setText(R.string.button_edit);
            right_edit.setOnClickListener(new OpenCartEditClickListener(this));
        } else if (url.contains("huodong") || url.contains("showSpokesPersonTaskDtl")) {
            showTitleBar(true, false, false);
        } else if (url.equals(AddressManager.resolveUrl("TAG")) || url.equals(AddressManager.resolveUrl("DK"))
                || url.contains("shop") || url.equals(AddressManager.resolveUrl("DETAIL"))
                || url.equals(AddressManager.resolveUrl("ITEM"))) {
            showTitleBar(false, true, false);
        } else {
            showTitleBar(false, false, false);
        }
    }

    /**
     * 按页面配置的bar_type设置标题栏按钮，canShare=true时不处理
     */
    public void checkTitleIcon(String url, boolean canShare) {
        // A page that can share keeps the buttons it already has.
        if (canShare) {
            return;
        }
        // Lookup is by exact URL; a URL missing from the map gives bar type 0 and falls through to
        // checkBarOld.
        NavLink navLink = (NavLink) AddressManager.getUrlMap().get(url);
        int barType = navLink == null ? 0 : navLink.getBar_type();
        // Types 4 to 7 add an edit button labelled with bar_name whose click follows the link; for
        // example, 6 shows share and edit without the cart.
        switch (barType) {
            case 1:
            case 3:
                showTitleBar(false, true, false);
                break;
            case 2:
                showTitleBar(true, false, false);
                break;
            case 4:
                showTitleBar(false, false, true);
                right_edit.setText(navLink.getBar_name());
                right_edit.setOnClickListener(new OpenDetailClickListener(this, navLink));
                break;
            case 5:
                showTitleBar(false, true, true);
                right_edit.setText(navLink.getBar_name());
                right_edit.setOnClickListener(new OpenDetailClickListener2(this, navLink));
                break;
            case 6:
                showTitleBar(true, false, true);
                right_edit.setText(navLink.getBar_name());
                right_edit.setOnClickListener(new OpenDetailClickListener3(this, navLink));
                break;
            case 7:
                showTitleBar(true, true, true);
                right_edit.setText(navLink.getBar_name());
                right_edit.setOnClickListener(new OpenDetailClickListener4(this, navLink));
                break;
            case 8:
                showTitleBar(false, false, false);
                break;
            default:
                checkBarOld(url);
                break;
        }
    }

    private void showTitleBar(boolean shareOn, boolean cartOn, boolean editOn) {
        left_share.setVisibility(shareOn ? View.VISIBLE : View.GONE);
        right_cart.setVisibility(cartOn ? View.VISIBLE : View.GONE);
        right_edit.setVisibility(editOn ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否含有分享按钮
     */
    public boolean getIsShare(String url, String urlWithQuery) {
        // True whenever urlWithQuery contains snshare at all, whatever its value.
        return urlWithQuery.contains("snshare");
    }

    final void initGoTop() {
        goTop.setVisibility(View.VISIBLE);
        goTop.setOnClickListener(new GoTopClickListener(this));
    }

    /////////////////////////////////////////////微信支付///////////////////////////////////

    final void genWeixinPayReq(JSONObject json) {
        if (json != null) {
            // A null json leaves req as it was; sendPayReq must come after this so req holds the
            // order. appId is a constant while the other fields come from the server's JSON, e.g.
            // its timestamp key fills timeStamp.
            if (req == null) {
                req = new PayReq();
            }
            req.appId = "YOUR_WECHAT_APP_ID";
            req.sign = json.getString("sign");
            req.timeStamp = json.getString("timestamp");
            req.nonceStr = json.getString("noncestr");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
        }
    }

    final void sendPayReq() {
        // The app is registered with the SDK right before each request is sent.
        msgApi.registerApp("YOUR_WECHAT_PAY_APP_ID");
        msgApi.sendReq(req);
    }

    ///////////////////////////////////////////////分享///////////////////////////////////////

    final String getShareImageUrl() {
        // Priority runs from the default image, to detailImageUrl while a detail page is shown, to
        // the page config's img, each later one overriding the earlier.
        String imageUrl = "http://images.example/public/images/share_default.png";
        if (!StringUtils.isEmpty(detailImageUrl) && myWebView.getUrl().contains(AddressManager.resolveUrl("DETAIL"))) {
            imageUrl = detailImageUrl;
        }
        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getImg())) {
            imageUrl = pageConfig.getImg();
        }
        return imageUrl;
    }

    final String getSharePageDesc(int type) {
        String desc = "示例商城，好物送到千家万户。";
        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getDesc())) {
            desc = pageConfig.getDesc();
        }
        return desc;
    }

    final String getSharePageTitle() {
        String title = myWebView.getTitle();
        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getTitle())) {
            title = pageConfig.getTitle();
        }
        return title;
    }

    final String getShareTargetUrl() {
        String url = myWebView.getUrl();
        if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getHref())) {
            url = pageConfig.getHref();
        }
        return url;
    }

    final void shareToQQFriend(String title, String desc, String targetUrl, String imageUrl, String appName) {
        Bundle params = new Bundle();
        // Params use the Tencent SDK's bundle keys; the analytics event is logged before the share
        // call, so it counts attempts whether or not the share completes.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", appName);
        com.umeng.analytics.MobclickAgent.onEvent(this, "snshares", "QQ好友");
        Hgj.getInstance().getTencentApi().shareToQQ(this, params, qqShareListener);
    }

    final void shareToQzone(String title, String desc, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);
        // Qzone takes its image as a list, here holding the single chosen URL.
        params.putStringArrayList("imageUrl", imageUrls);
        com.umeng.analytics.MobclickAgent.onEvent(this, "snshares", "QQ空间");
        Hgj.getInstance().getTencentApi().shareToQzone(this, params, qqShareListener);
    }

    final void shareToWechat(int scene, String title, String desc) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = getShareTargetUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = desc;
        // The app logo is the thumbnail unless shareBitmap is set, in which case shareBitmap is
        // scaled to 120 by 120.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.brinelia_logo);
        if (shareBitmap != null) {
            thumb = Bitmap.createScaledBitmap(shareBitmap, 120, 120, true);
        }
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = (scene == 0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        com.umeng.analytics.MobclickAgent.onEvent(this, "snshares", (scene == 0) ? "微信好友" : "微信朋友圈");
        wxApi.sendReq(req);
        // createScaledBitmap can hand back the source bitmap itself, so the identity check keeps
        // shareBitmap from being recycled while still in use.
        if (thumb != shareBitmap) {
            thumb.recycle();
        }
    }

    final void shareToWeibo() {
        Intent intent = new Intent(this, WBShareActivity.class);
        intent.putExtra("title", getSharePageTitle());
        intent.putExtra("desc", getSharePageDesc(3));
        intent.putExtra("targetUrl", getShareTargetUrl());
        intent.putExtra("imageUrl", getShareImageUrl());
        intent.putExtra("appName", "示例商城");
        // Weibo sharing runs in WBShareActivity with the same title, description, link and image
        // rules.
        startActivityForResult(intent, REQUEST_SINA_SHARE);
    }

    @Override
    public void handleWebViewBack() {
        // With titles A, B, C the header shows B and the list becomes A, B; with fewer than two
        // titles the lookup throws and is swallowed, so the title and list stay as they are while
        // the page still goes back.
        myWebView.goBack();
        try {
            view_title.setText(titles.get(titles.size() - 2));
            titles.remove(titles.size() - 1);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
                if (!StringUtils.isEmpty(loginRedirectUrl)) {
                    myWebView.loadUrl(loginRedirectUrl, WebViewUtils.getDefaultHeaders());
                    loginRedirectUrl = "";
                } else {
                    myWebView.reload();
                }
            } else {
                finishs();
            }
        }
        if (requestCode == REQUEST_BAR_LINK) {
            myWebView.reload();
        }
        if (requestCode == REQUEST_CART_EDIT) {
            myWebView.loadUrl(AddressManager.resolveUrl("CART"), WebViewUtils.getDefaultHeaders());
        }
        if (requestCode == REQUEST_CART_ADDRESS && resultCode == RESULT_OK && data != null) {
            myWebView.loadUrl(data.getStringExtra("url"), WebViewUtils.getDefaultHeaders());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once instead of stepping through the web history; repeats from
        // a held key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishs();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // myWebView was pointed at this instance's view in onResume.
        WebViewUtils.pauseWebView(myWebView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared reference is pointed back at this screen's view, since a newer instance may
        // have replaced it.
        myWebView = ownWebView;
        if (myWebView != null) {
            WebViewUtils.resumeWebView(myWebView);
            WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
            // A WeChat payment outcome is acted on once: 1 loads successUrl, -1 or -2 load
            // failUrl, and then the flag returns to 0.
            if (weixin_pay_result != 0) {
                my_progressbar.setVisibility(View.VISIBLE);
                myWebView.loadUrl(weixin_pay_result == 1 ? successUrl : failUrl, WebViewUtils.getDefaultHeaders());
                weixin_pay_result = 0;
            }
        }
    }
}
