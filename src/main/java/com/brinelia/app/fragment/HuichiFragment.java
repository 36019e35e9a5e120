/*
 * Hosts a pull-to-refresh web view that, once the lazy base fragment calls initLazyView, loads the
 * page resolved for the "YUSHOU" key and wires it to a JavaScript interface, web and chrome
 * clients, a long-click listener and a gesture detector. Sharing starts from page calls
 * (showShareMenu, snshareTo) or from URLs that checkShareMenu recognises, and it registers this
 * fragment as the static callback of the three share activities, so results come back through
 * callback() as a JavaScript call. EventBus delivery runs only between onStart and onStop.
 * SectionLink events toggle the header rows and YushouRefreshEvent reloads the start page.
 * onCreateView must run before initLazyView, because initWebView reads the inflated view field.
 */
package com.brinelia.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.app.bean.NavLink;
import com.brinelia.h.filter.HuichiUrlHandler;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.model.SectionLink;
import com.brinelia.h.model.YushouRefreshEvent;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FileChooserChromeClient;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.app.weight.ShareMenuListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.app.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("SetJavaScriptEnabled")
public class HuichiFragment extends BaseLazyMainFragment implements View.OnTouchListener, ShareCallback, ShareMenuListener {
    public static final int REQUEST_LOGIN = 114;
    public static final int REQUEST_DETAIL = 115;
    /**
     * Static, so every instance shares it; onPause resets it to an empty string.
     */
    static String prevUrl = "";
    PtrClassicFrameLayout mPtrFrame;
    View view;
    NewMainActivity activity;
    CustomWebView myWebView;
    ProgressBar my_progressbar;

    ImageView gotop;
    LinearLayout noNetworkLayout;
    TextView noNetworkTitle;
    Button noNetworkRetry;

    boolean isPullToReflush = false;

    private GestureDetector mGestureDetector;

    private ImageView nav_setting;
    private TextView nav_title;
    private ImageView nav_share;
    private ImageView nav_cart;
    private TextView right_edit;
    private LinearLayout header_holder;
    private LinearLayout nav_holder;
    private TextView view_foot_line;

    /**
     * onShake posts message 222 here, so that handling runs on this handler's thread rather than
     * inside the shake callback.
     */
    public Handler changeContentHandler = new HuichiMessageHandler(this);

    public HuichiFragment() {
        Class<Hack> hackClass = Hack.class;
    }

    public static HuichiFragment newInstance() {
        Bundle bundle = new Bundle();
        HuichiFragment fragment = new HuichiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called from onCreateView, so these header fields exist before onStart registers for the
     * SectionLink events that change them. Setting and share icons are INVISIBLE and keep their
     * space, while cart and edit are GONE and take none.
     */
    private void initHeader(View view) {
        nav_setting = (ImageView) view.findViewById(R.id.nav_setting);
        nav_title = (TextView) view.findViewById(R.id.nav_title);
        nav_share = (ImageView) view.findViewById(R.id.nav_share);
        nav_cart = (ImageView) view.findViewById(R.id.nav_cart);
        right_edit = (TextView) view.findViewById(R.id.right_edit);
        header_holder = (LinearLayout) view.findViewById(R.id.header_holder);
        nav_holder = (LinearLayout) view.findViewById(R.id.nav_holder);
        nav_setting.setVisibility(View.INVISIBLE);
        nav_title.setText(getResources().getText(R.string.tab2_title));
        nav_share.setVisibility(View.INVISIBLE);
        nav_cart.setVisibility(View.GONE);
        right_edit.setVisibility(View.GONE);
        view_foot_line = (TextView) view.findViewById(R.id.view_foot_line);
    }

    /**
     * Called from initWebView, so the frame is set up only on the lazy path; HuichiRefreshListener
     * receives this fragment to act on refreshes, and the header stays shown while a refresh runs.
     */
    private void initPtrFrame(View view) {
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_web_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new HuichiRefreshListener(this));
        mPtrFrame.setResistance(1.7F);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2F);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    @SuppressLint("NewApi")
    private void initWebView(View view) {
        myWebView = new CustomWebView(getActivity(), myWebView);
        // -1 is MATCH_PARENT, so the web view fills its FrameLayout in both directions.
        myWebView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        myWebView.setVerticalScrollBarEnabled(false);
        FrameLayout layout = (FrameLayout) view.findViewById(R.id.my_web_view);
        my_progressbar = (ProgressBar) view.findViewById(R.id.my_progressbar);
        gotop = (ImageView) view.findViewById(R.id.gotop);
        noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_network_layout);
        noNetworkTitle = (TextView) view.findViewById(R.id.no_network_title);
        noNetworkLayout.setOnClickListener(new HuichiEmptyClickListener(this));
        noNetworkRetry = (Button) view.findViewById(R.id.no_network_retry);
        WebViewUtils.configureWebView(myWebView);
        HuichiUrlHandler bridge = new HuichiUrlHandler(getActivity(), this);
        // Page scripts reach PageConfigJsInterface through the global name "stub".
        myWebView.addJavascriptInterface(new PageConfigJsInterface(this), "stub");
        WebViewBridgeClient webViewClient = new HuichiWebViewClient(this, bridge, myWebView);
        // The client gets this fragment as its share handler, and the chrome client gets it as a
        // listener just below.
        webViewClient.setShareHandler(this);
        myWebView.setWebViewClient(webViewClient);
        FileChooserChromeClient chromeClient = new HuichiChromeClient(this);
        chromeClient.setListener(this);
        myWebView.setWebChromeClient(chromeClient);
        // Cookies are synced before the first load in initLazyView so that request carries them;
        // onResume syncs again.
        WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
        myWebView.setOnLongClickListener(new HuichiLongClickListener(this));
        // Touches go to onTouch, which feeds the gesture detector built in onCreate.
        myWebView.setOnTouchListener(this);
        initPtrFrame(view);
        layout.addView(myWebView);
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        initWebView(view);
        String hgjUrl = AddressManager.resolveUrl("YUSHOU");
        myWebView.loadUrl(hgjUrl, WebViewUtils.getDefaultHeaders());
        pageWebViewCallback = this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(new IndexedText(4));
            } else {
                EventBus.getDefault().post(new IndexedText(0));
            }
        }

        if (requestCode == REQUEST_DETAIL){
            EventBus.getDefault().post(new IndexedText(22));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host to NewMainActivity, so hosting this fragment in any other activity throws
        // ClassCastException here.
        this.activity = (NewMainActivity) getActivity();
        TAG = getClass().getSimpleName();
        mGestureDetector = new GestureDetector(getActivity(), new HuichiGestureListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hui_layout, container, false);
        initHeader(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareCallback.release(this);
        if (myWebView != null) {
            myWebView.removeAllViews();
            myWebView.onPause();
            myWebView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause failure is reported to analytics instead of crashing; onPageEnd pairs with
        // onPageStart in onResume.
        try {
            WebViewUtils.pauseWebView(myWebView);
        } catch (Exception e) {
            MobclickAgent.reportError(Hgj.getInstance(), TAG + " onPause pauseTimers");
        }
        MobclickAgent.onPageEnd(TAG);
        prevUrl = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before initLazyView has created the web view, hence the null check
        // before resuming and re-syncing cookies.
        if (myWebView != null) {
            try {
                WebViewUtils.resumeWebView(myWebView);
            } catch (Exception e) {
                MobclickAgent.reportError(Hgj.getInstance(), TAG + " onResume resumeTimers");
            }
            WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
        }
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onShake() {
        super.onShake();
        changeContentHandler.sendEmptyMessage(222);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the @Subscribe methods only get events while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 这里重写该方法返回false 不消费touch事件
     * 这样才能传到activity界面中
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every touch, yet returning false leaves the event to the web view and
        // later handlers.
        mGestureDetector.onTouchEvent(event);
        return false;
    }


    public void reloadView() {
        myWebView.reload();
    }

    @Override
    public void showShareMenu(String title, String callback) {
        if (!StringUtils.isEmpty(title)) {
            initShowShareMenu(title);
        }
        this.callback = callback;
        WBShareActivity.webViewCallback = this;
        WXEntryActivity.webViewCallback = this;
        QQShareActivity.webViewCallback = this;
        showAllShareMenu(true);
    }

    @Override
    public void snshareTo(String to, String callback) {
        this.callback = callback;
        WBShareActivity.webViewCallback = this;
        WXEntryActivity.webViewCallback = this;
        QQShareActivity.webViewCallback = this;
        showOneMenu(Integer.valueOf(to));
    }

    @Override
    public void callback(String data) {
        if (!StringUtils.isEmpty(callback) && myWebView != null) {
            String url = "javascript:" + callback + "('" + escapeJsString(String.valueOf(data)) + "')";
            myWebView.loadUrl(url);
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * android bridge 分享接口
     *
     * @param title    分享的标题
     */
    @Override
    public void callbackPageShare(String title, boolean isWithYaoQingMa) {
        WebViewUtils.callJsCallback(myWebView, pageConfig, title, isWithYaoQingMa);
    }

    /**
     * The progress bar is shown before any load. A null url falls back to the start page.
     */
    public void changeContent(String url) {
        my_progressbar.setVisibility(View.VISIBLE);
        if (url != null) {
            // Matches only when dyr is the first query parameter: "...?a=1&dyr=5" skips storing,
            // while "...?dyr=5" stores "5" under the preference key.
            if (url.contains("?dyr=")) {
                Uri uri = Uri.parse(url);
                String dyr = uri.getQueryParameter("dyr");
                Hgj.getInstance().putPreference("rj329jd988h834hf43", dyr);
            }
            myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
        } else {
            myWebView.loadUrl(AddressManager.resolveUrl("YUSHOU"), WebViewUtils.getDefaultHeaders());
        }
    }


    /**
     * 0 hides the nav row and its foot line, 1 shows both, and any other mode changes nothing.
     */
    public void checkTitleHeader(int mode) {
        switch (mode) {
            case 0:
                nav_holder.setVisibility(View.GONE);
                view_foot_line.setVisibility(View.GONE);
                break;
            case 1:
                nav_holder.setVisibility(View.VISIBLE);
                view_foot_line.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 检测上下navi是否可见
     */

    @Subscribe
    public void checkTopAndHeader(SectionLink link) {

        int position = link.position;
        if (position != 2) {
            return;
        }
        NavLink topMenu = link.link;

        if (topMenu.isHideTop()) {
            checkTitleHeader(0);
        } else {
            checkTitleHeader(1);
        }
        if (topMenu.isHideTopHolder()) {
            header_holder.setVisibility(View.GONE);
        } else {
            header_holder.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void viewRefresh(YushouRefreshEvent model) {
        if (myWebView != null) {
            myWebView.loadUrl(AddressManager.resolveUrl("YUSHOU"), WebViewUtils.getDefaultHeaders());
        }
    }


    /**
     * Makes the go-top button visible and gives it a click listener bound to this fragment.
     */
    final void initGoTop() {
        gotop.setVisibility(View.VISIBLE);
        gotop.setOnClickListener(new HuichiGoTopClickListener(this));
    }

    /**
     * 显示分享菜单
     * @param showAll 是否为页面JS发起的分享
     */
    final void showAllShareMenu(boolean showAll) {
        isJsShare = showAll;
        if (!showAll) {
            pageConfigJs = null;
            shareBitmapJs = null;
            WBShareActivity.webViewCallback = null;
            WXEntryActivity.webViewCallback = null;
            QQShareActivity.webViewCallback = null;
        }

        if (pageConfig != null && pageConfig.getShareList()!=null && pageConfig.getShareList().size()>0) {
            shareDialog = new ShareDialog(getActivity(), getActivity(), this.myWebView,pageConfig.getShareList());
        }else{
            shareDialog = new ShareDialog(getActivity(), getActivity(), this.myWebView);
        }
        shareDialog.setWechatListener(myWechatOnclickListener, 0);
        shareDialog.setWechatListener(myWechatOnclickListener, 1);
        shareDialog.setQqListener(myQQOnclickListener, 0);
        shareDialog.setQqListener(myQQOnclickListener, 1);
        shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
        shareDialog.show();
    }

    /**
     * Delegates to the String overload, which parses the socialShareTo parameter out of the URL.
     */
    private boolean showMenu(String menu) {

        return showOneMenu(menu);

    }

    /**
     * Targets 0–3 take their title and description from the page getters; Qzone asks for
     * description index 2, the others index 0.
     */
    private void showOneMenu(int menu) {
        switch (menu) {
            // 微信好友
            case 0:
                shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
                break;
            // 微信朋友圈
            case 1:
                shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
                break;
            // QQ
            case 2:
                shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), getShareImageUrl(), "示例商城");
                break;
            // Qzone
            case 3:
                shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), getShareImageUrl());
                break;
            case 4:
                shareToWeibo();
                break;
        }
    }

    /**
     * Only the first matching branch runs. For example "...?socialShareTo=timeline" shares to
     * target 1 and returns true, while a missing or unknown value shares nothing and returns
     * false.
     */
    private boolean showOneMenu(String menu) {
        boolean displayedMenu = false;
        Uri uri = Uri.parse(menu);
        String uname = uri.getQueryParameter("socialShareTo");
        if (!StringUtils.isEmpty(uname)) {
            // 微信好友
            if (uname.contains("weixinfriend")) {
                shareToWechat(0, getSharePageTitle(), getSharePageDesc(0));
                displayedMenu = true;
            }
            // 微信朋友圈
            else if (uname.contains("timeline")) {
                shareToWechat(1, getSharePageTitle(), getSharePageDesc(0));
                displayedMenu = true;
            }
            // QQ
            else if (uname.contains("qq")) {
                shareToQQFriend(getSharePageTitle(), getSharePageDesc(0), getShareTargetUrl(), getShareImageUrl(), "示例商城");
                displayedMenu = true;
            }
            // Qzone
            else if (uname.contains("qzone")) {
                shareToQzone(getSharePageTitle(), getSharePageDesc(2), getShareTargetUrl(), getShareImageUrl());
                displayedMenu = true;
            } else if (uname.contains("weibo")) {
                shareToWeibo();
                displayedMenu = true;
            }
        }
        return displayedMenu;
    }

    /**
     * 检查是否需要显示分享
     */
    final Boolean checkShareMenu(String currentUrl) {
        Boolean needDisplayMenu = true;
        // 显示分享菜单
        if (currentUrl.contains("showShareMenu")) {
            needDisplayMenu = false;
            Looper.getMainLooper();
            myWebView.stopLoading();
            showAllShareMenu(false);
        }
        // 显示单个分享到XXX
        else if (currentUrl.contains("socialShareTo")) {
            needDisplayMenu = true;
            Looper.getMainLooper();
            myWebView.stopLoading();
            if(showMenu(currentUrl)){
                needDisplayMenu = false;
            }
        }
        return needDisplayMenu;
    }
}
