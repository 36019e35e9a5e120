/*
 * Hosts the "mine" web page in a web view under a native header bar, and turns the page's share
 * requests into native share actions. onCreateView inflates the layout and wires the header, and
 * initLazyView later builds the web view from that stored view and loads the MINE address, so the
 * view must be inflated first. Share requests arrive either as marker URLs checked by
 * checkShareMenu or as script calls to showShareMenu and snshareTo. Those calls store the page's
 * callback name and point the share activities' static webViewCallback at this fragment. Results
 * come back through callback and callbackPageShare. EventBus events, which are received only
 * between onStart and onStop, toggle the header and reload the page.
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

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.app.bean.NavLink;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.h.filter.MineUrlHandler;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.model.ItemLink;
import com.brinelia.h.model.MineRefreshEvent;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FileChooserChromeClient;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.app.weight.ShareMenuListener;
import com.brinelia.app.weight.WebViewBridgeClient;
import com.brinelia.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Use the {@link MineFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MineFragment extends BaseLazyMainFragment implements View.OnTouchListener, ShareCallback, ShareMenuListener {

    private static final int HANDLE_PAGE_FINISH = 1;
    private static final int HANDLE_URL_CHANGE = 0;

    /**
     * Request codes read back in onActivityResult; RESULT_OTHER_PAGE_RELOAD triggers a reload only
     * when paired with REQUEST_OTHER_PAGE.
     */
    public static final int REQUEST_LOGIN = 114;
    public static final int REQUEST_DETAIL = 115;
    public static final int REQUEST_OTHER_PAGE = 117;
    public static final int RESULT_OTHER_PAGE_RELOAD = 200;
    private static final int REQUEST_HANDLE_URL = 130;

    /**
     * Static, so shared by every instance; onPause resets it to an empty string.
     */
    static String prevUrl = "";
    CustomWebView myWebView;
    ProgressBar my_progressbar;

    private LinearLayout nav_holder;
    private TextView nav_title;
    private ImageView nav_setting;
    private ImageView nav_message;
    private LinearLayout header_holder;
    private TextView view_foot_line;

    NewMainActivity activity;
    View view;
    LinearLayout noNetworkLayout;
    Button noNetworkRetry;
    TextView noNetworkTitle;

    protected Handler mHandler = new MineLoadingHandler(this);
    /**
     * Built in onCreate and fed every touch on the web view by onTouch.
     */
    private GestureDetector mGestureDetector;

    /**
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        // Arguments are always an empty Bundle.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MineFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("EventBus", "register");
        super.onCreate(savedInstanceState);
        // The host must be a NewMainActivity, or this cast throws ClassCastException.
        activity = (NewMainActivity) getActivity();
        TAG = getClass().getSimpleName();
        setHasOptionsMenu(true);
        mGestureDetector = new GestureDetector(getActivity(), new MineGestureListener(this));
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        // Relies on the view field set by onCreateView; it is null if that has not run yet.
        initWebView(view);
        String url = AddressManager.resolveUrl("MINE");
        myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
        this.pageWebViewCallback = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        initHeader(view);
        return view;
    }

    private void initHeader(View view) {
        // Field names and ids cross: header_holder holds R.id.nav_holder and nav_holder holds
        // R.id.title_holder. checkTitleHeader toggles the second and checkTopAndHeader toggles the
        // first.
        nav_setting = (ImageView) view.findViewById(R.id.top_right);
        nav_title = (TextView) view.findViewById(R.id.top_title);
        nav_message = (ImageView) view.findViewById(R.id.top_left);
        header_holder = (LinearLayout) view.findViewById(R.id.nav_holder);
        nav_holder = (LinearLayout) view.findViewById(R.id.title_holder);
        nav_setting.setVisibility(View.VISIBLE);
        nav_title.setText(this.getResources().getText(R.string.mine));
        nav_setting.setOnClickListener(new MineSettingClickListener(this));
        nav_message.setOnClickListener(new MineMessageClickListener(this));
        view_foot_line = (TextView) view.findViewById(R.id.view_foot_line);
    }

    // Reports the analytics event configured for the page, looked up by the url without its query
    private void checkEvent(String url){
        String path = url.indexOf("?") > 0 ? url.substring(0, url.indexOf("?")) : url;
        MobclickAgent.onEvent(getActivity(), ((NavLink) AddressManager.getUrlMap().get(path)).getEvent(), url);
    }

    @SuppressLint("NewApi")
    final void initWebView(View view){
        // Each call replaces the field with a new CustomWebView, passing in the previous instance,
        // which is null on the first call.
        myWebView = new CustomWebView(getActivity(), myWebView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        myWebView.setLayoutParams(params);
        myWebView.setVerticalScrollBarEnabled(false);

        FrameLayout webViewPlaceholder = (FrameLayout) view.findViewById(R.id.webViewPlaceholder);

        my_progressbar = (ProgressBar) view.findViewById(R.id.my_progressbar);
        noNetworkLayout = (LinearLayout)view.findViewById(R.id.layout_no_network);
        noNetworkTitle = (TextView) view.findViewById(R.id.noNetworkTitle);
        // Page script reaches PageConfigJsInterface through the global name "stub".
        myWebView.addJavascriptInterface(new PageConfigJsInterface(this), "stub");
        noNetworkLayout.setOnClickListener(new MineEmptyClickListener(this));
        noNetworkRetry = (Button)view.findViewById(R.id.noNetworkRetry);
        WebViewUtils.configureWebView(myWebView);
        // URL handling and sharing both go back to this fragment: the client filters URLs through
        // MineUrlHandler and sends share requests to this fragment's ShareCallback methods.
        MineUrlHandler urlHandler = new MineUrlHandler(getActivity(), this);
        WebViewBridgeClient webViewClient = new MineWebViewClient(this, urlHandler, myWebView);
        webViewClient.setShareHandler(this);
        myWebView.setWebViewClient(webViewClient);
        FileChooserChromeClient webChromeClient = new MineWebChromeClient(this);
        webChromeClient.setListener(this);
        myWebView.setWebChromeClient(webChromeClient);

        // Cookies are synced before the view is attached and before initLazyView issues the first
        // load.
        WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
        myWebView.setOnTouchListener(this);
        webViewPlaceholder.addView(myWebView);
    }

    final void showAllShareMenu(final boolean isJsShare){
        // A share not started from script clears the script's page config and bitmap and the
        // static callbacks, so no share activity reports back to the page.
        this.isJsShare = isJsShare;
        if(isJsShare == false){
            pageConfigJs = null;
            shareBitmapJs = null;
            WBShareActivity.webViewCallback = null;
            WXEntryActivity.webViewCallback = null;
            QQShareActivity.webViewCallback = null;
        }
        // A page-supplied non-empty share list limits the dialog to those entries; otherwise the
        // default dialog is built.
        if(pageConfig != null && pageConfig.getShareList() != null && pageConfig.getShareList().size() > 0){
            shareDialog = new ShareDialog(getActivity(), getActivity(), myWebView, pageConfig.getShareList());
        }else{
            shareDialog = new ShareDialog(getActivity(), getActivity(), myWebView);
        }

        shareDialog.setWechatListener(this.myWechatOnclickListener, 0);
        shareDialog.setWechatListener(this.myWechatOnclickListener, 1);
        shareDialog.setQqListener(this.myQQOnclickListener, 0);
        shareDialog.setQqListener(this.myQQOnclickListener, 1);
        shareDialog.setWeiboListener(this.mySinaWeiBoOnclickListener);
        shareDialog.show();
    }


    /**
     * Returns false when the URL was consumed as a share marker. For "…showShareMenu" loading
     * stops, the full menu opens and false is returned. For "…socialShareTo=qq" false is returned.
     * For "…socialShareTo=other" loading still stops but true is returned, since nothing matched.
     */
    final Boolean checkShareMenu(String url){
        Boolean showShareBoolean = true;
        if(url.contains("showShareMenu")){
            Looper.getMainLooper();
            myWebView.stopLoading();
            showAllShareMenu(false);
            showShareBoolean = false;
        }

        else if(url.contains("socialShareTo")){
            Looper.getMainLooper();
            myWebView.stopLoading();
            if(showMenu(url)){
                showShareBoolean = false;
            }
        }
        return showShareBoolean;
    }

    private boolean showMenu(String url){
        boolean bool = false;
        bool = showOneMenu(url);
        return bool;
    }

    /**
     * Numeric share codes 0 to 4, as sent by snshareTo. Any other value does nothing. Codes 0 to 2
     * use description variant 0 and code 3 uses variant 2.
     */
    private void showOneMenu(int snshareType){
        switch (snshareType){
            case 0:
                shareToWechat(0, this.getSharePageTitle(), this.getSharePageDesc(0));
                break;
            case 1:
                shareToWechat(1, this.getSharePageTitle(), this.getSharePageDesc(0));
                break;
            case 2:
                shareToQQFriend(this.getSharePageTitle(), this.getSharePageDesc(0),
                        this.getShareTargetUrl(), this.getShareImageUrl(), "DemoApp");
                break;
            case 3:
                shareToQzone(this.getSharePageTitle(), this.getSharePageDesc(2),
                        this.getShareTargetUrl(), this.getShareImageUrl());
                break;
            case 4:
                shareToWeibo();
                break;
            default:
                break;
        }
    }

    /**
     * Only the first matching platform is checked and fired, in the order shown. For example,
     * "socialShareTo=timeline" calls shareToWechat(1) and returns true.
     */
    private boolean showOneMenu(String url){
        boolean shared = false;
        Uri mUri = Uri.parse(url);
        String marketStr = mUri.getQueryParameter("socialShareTo");
        if(!StringUtils.isEmpty(marketStr)){
            if(marketStr.contains("weixinfriend")){
                shareToWechat(0, this.getSharePageTitle(), this.getSharePageDesc(0));
                shared = true;
            }else if(marketStr.contains("timeline")){
                shareToWechat(1, this.getSharePageTitle(), this.getSharePageDesc(0));
                shared = true;
            }else if(marketStr.contains("qq")){
                shareToQQFriend(this.getSharePageTitle(), this.getSharePageDesc(0),
                        this.getShareTargetUrl(), this.getShareImageUrl(), "DemoApp");
                shared = true;
            }else if(marketStr.contains("qzone")){
                shareToQzone(this.getSharePageTitle(), this.getSharePageDesc(2),
                        this.getShareTargetUrl(), this.getShareImageUrl());
                shared = true;
            }else if(marketStr.contains("weibo")){
                shareToWeibo();
                shared = true;
            }
        }
        return shared;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v(TAG, "onAttach");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions hold only while started. A second register without the matching unregister
        // in onStop would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause failure is reported to analytics instead of crashing the lifecycle call.
        try{
            WebViewUtils.pauseWebView(myWebView);
        }catch(Exception e){
            MobclickAgent.reportError(Hgj.getInstance(), TAG + " onPause pauseTimers");
        }
        // Ends the analytics page opened by onPageStart in onResume.
        MobclickAgent.onPageEnd(TAG);
        prevUrl = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before lazy init creates the web view, hence the null check.
        if(myWebView != null){
            try{
                // As in onPause, a resume failure is reported and does not crash.
                WebViewUtils.resumeWebView(myWebView);
            }catch(Exception e){
                MobclickAgent.reportError(Hgj.getInstance(), TAG + " onResume resumeTimers");
            }
            // Cookies are re-synced so a login made elsewhere carries into the page.
            WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
        }
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("EventBus", "unregister");
        ShareCallback.release(this);
        if (myWebView != null) {
            // Child views are removed and the view paused before destroy, which must come last.
            myWebView.removeAllViews();
            myWebView.onPause();
            myWebView.destroy();
        }
    }

    @Override
    public void onShake() {
        super.onShake();
        // Content changes go through changeContentHandler with message code 222.
        this.changeContentHandler.sendEmptyMessage(222);
    }

    /**
     * Created when the fragment is constructed, so onShake can post to it at any time after that.
     */
    public Handler changeContentHandler = new MineMessageHandler(this);

    public void reloadView(){
        myWebView.reload();
    }

    public void changeContent(String url){
        // The progress bar is shown before any load begins.
        my_progressbar.setVisibility(View.VISIBLE);
        if(url != null){
            // Only a "dyr" that is the first query parameter is stored. "…?dyr=abc&x=1" saves
            // "abc", but "…?x=1&dyr=abc" saves nothing.
            if(url.contains("?dyr=")){
                Uri uri = Uri.parse(url);
                String dyr = uri.getQueryParameter("dyr");
                Hgj.getInstance().putPreference("rj329jd988h834hf43", dyr);
            }
            // A given URL goes through makeMineUrl; a null URL loads the plain MINE address
            // instead.
            myWebView.loadUrl(makeMineUrl(url), WebViewUtils.getDefaultHeaders());
        }else{
            myWebView.loadUrl(AddressManager.resolveUrl("MINE"), WebViewUtils.getDefaultHeaders());
        }
    }

    @Subscribe
    public void checkTopAndHeader(ItemLink itemLink) {
        // Only items at position 4 affect this page's header.
        if (itemLink.position == 4) {
            NavLink navLink = itemLink.link;
            if(navLink.isHideTop()){
                // A hidden top maps to 0, which checkTitleHeader uses to hide the title bar and
                // foot line.
                checkTitleHeader(0);
            }else{
                checkTitleHeader(1);
            }

            if(navLink.isHideTopHolder()) {
                header_holder.setVisibility(View.GONE);
            } else {
                header_holder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Values other than 0 or 1 change nothing.
     */
    public void checkTitleHeader(int i) {
        switch (i) {
            case 1:
                nav_holder.setVisibility(View.VISIBLE);
                view_foot_line.setVisibility(View.VISIBLE);
                break;
            case 0:
                nav_holder.setVisibility(View.GONE);
                view_foot_line.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login result always posts an IndexedText, with 4 on RESULT_OK and 0 otherwise.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(new IndexedText(4));
            } else {
                EventBus.getDefault().post(new IndexedText(0));
            }
        }
        if (requestCode == REQUEST_DETAIL) {
            EventBus.getDefault().post(new IndexedText(22));
        }
        // REQUEST_HANDLE_URL only clears isRedirect. The else-if means the reload branch is only
        // checked for other request codes.
        if(requestCode == REQUEST_HANDLE_URL) {
            isRedirect = false;
        } else if(requestCode == REQUEST_OTHER_PAGE && resultCode == RESULT_OTHER_PAGE_RELOAD){
            // Cookies are synced before the login check and the reload.
            WebViewUtils.syncCookies(Hgj.getInstance(), myWebView);
            if(Hgj.getInstance().isLoggedIn()){
                myWebView.loadUrl(makeMineUrl(AddressManager.resolveUrl("MINE")), WebViewUtils.getDefaultHeaders());
            }else{
                Hgj.getInstance().clearUserData();
                // The login result comes back to this method as REQUEST_LOGIN.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_LOGIN);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning false leaves the touch to the web view after the gesture detector has seen it.
        return false;
    }

    private boolean isRedirect = false;
    @Subscribe
    public void viewRefresh(MineRefreshEvent refreshEvent) {
        // The event can arrive before lazy init has built the web view.
        if(myWebView != null){
            myWebView.loadUrl(AddressManager.resolveUrl("MINE"), WebViewUtils.getDefaultHeaders());
        }
    }

    @Override
    public void showShareMenu(String platform, String callback) {
        // An empty platform skips initShowShareMenu but still opens the full menu.
        if(!StringUtils.isEmpty(platform)){
            initShowShareMenu(platform);
        }
        this.callback = callback;

        // Pointing the share activities at this fragment lets their results reach callback;
        // showAllShareMenu(true) then keeps these set.
        WBShareActivity.webViewCallback = this;
        WXEntryActivity.webViewCallback = this;
        QQShareActivity.webViewCallback = this;
        showAllShareMenu(true);
    }

    @Override
    public void snshareTo(String params, String callback){
        this.callback = callback;
        WBShareActivity.webViewCallback = this;
        WXEntryActivity.webViewCallback = this;
        QQShareActivity.webViewCallback = this;
        // A non-numeric params throws NumberFormatException; numbers outside 0 to 4 share nothing.
        showOneMenu(Integer.valueOf(params));
    }

    @Override
    public void callback(String response) {
        if (!StringUtils.isEmpty(callback) && myWebView != null) {
            // The response is placed between single quotes as given. Callback "onShare" with
            // response "ok" runs "javascript:onShare('ok')".
            String url = "javascript:" + callback + "(" + "'" + response + "'" + ")";
            myWebView.loadUrl(url);
        }
    }

    @Override
    public void callbackPageShare(String code, boolean isSuccess) {
        // Reports a share outcome for the page config's share entries through WebViewUtils.
        WebViewUtils.callJsCallback(myWebView, this.pageConfig, code, isSuccess);
    }
}
