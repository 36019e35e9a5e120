/*
 * Answers android.webkit ValueCallback file requests with a camera or gallery image, listens for
 * shakes on the accelerometer while the fragment is resumed, and shares a page to WeChat, QQ, QQ
 * Zone and Weibo. A file request starts in fileChose or fileChoses, which store the callback and
 * open a chooser dialog. onActivityResult then either posts PROCESS_PIC to fileChoseHandler or
 * answers the callback with null through finishUploadMsg. The isChosing flag blocks a second
 * chooser while one is open, and finishUploadMsg clears it. The share getters layer fixed
 * defaults, then pageConfig, then pageConfigJs when isJsShare is set, and the last non-empty
 * source wins.
 */
package com.brinelia.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.app.bean.PageConfig;
import com.brinelia.app.bean.ShareContent;
import com.brinelia.app.bean.ShareInfo;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.ScreenUtils;
import com.brinelia.utils.ShakeListener;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.FileChooseCallback;
import com.brinelia.app.weight.ShareDialog;
import com.squareup.picasso.Picasso;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment implements FileChooseCallback {
    protected String TAG = "BaseFragment";

    boolean blockLoadingNetworkImage = false;

    /**
     * Root of external storage with a trailing slash, computed once when the class loads.
     */
    public static final String cache = Environment
            .getExternalStorageDirectory() + "/";

    private View decorView;
    public PageConfig pageConfigModel; // 页面传回的配置信息对象
    public ShareCallback pageWebViewCallback; // 页面上传入的webview用于分享后的回调


    public static final String KEY_URL_STR = "url";
    public static final String KEY_ORIGINAL_STR = "original_url";
    /**
     * Assigned only in onResume, so it is still null if the fragment never resumed; onPause and
     * onDestroy check for that before unregistering.
     */
    private SensorManager mSensorManager;
    private ShakeListener shakeUtils;
    public static final int SHAKE_CODE = 222;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public static final int JS_CALL_CAMERA = 1077;

    public static final int JS_CALL_PHOTO = 1078;
    public String callback; // 调用js代码
    /**
     * PROCESS_PIC is posted to fileChoseHandler once a picture is ready to be processed.
     */
    public static final int PROCESS_PIC = 1079;
    public static final int PROCESS_PIC_FINISH = 1080;

    // 分享显示目标url
    public String shareTargeUrl = "";
    // 分享显示描述
    public String shareDesc = "";
    // 分享显示标题
    public String shareTitle = "";

    public ShareDialog shareDialog;
    /**
     * Static, so every instance shares these two bitmaps; shareToWechat only scales them and never
     * recycles them.
     */
    public static Bitmap shareBitmap; // 分享中的图片
    public static Bitmap shareBitmapJs; // js代码传入的图片

    /**
     * toType values for getSharePageDesc: SHARE_ALL_IN_ONE, like the literal 3 that shareToWeibo
     * passes, forces the default description before page overrides apply.
     */
    public static final int SHARE_CLIENT = 1;
    public static final int SHARE_ALL_IN_ONE = 2;
    public static final int SHARE_ALL_CODE = 227;
    public static final int SHARE_ONE_CODE = 228;
    /**
     * When true, pageConfigJs and shareBitmapJs take priority over the page values in every share
     * getter and in shareToWechat.
     */
    public boolean isJsShare;

    public ShareContent pageConfig; // 页面传回的配置信息对象
    public ShareContent pageConfigJs; // JS代码调用时传入，优先显示
    /**
     * Request code for the Weibo share activity that shareToWeibo starts for a result.
     */
    private static final int REQUEST_SINA_SHARE = 227;

    IWXAPI wxApi;

    /**
     * Absolute path of the gallery image, set in onActivityResult just before PROCESS_PIC is
     * posted.
     */
    String initFilePath;
    /**
     * finishUploadMsg picks between these two by SDK level (uploadMsg below API 21, uploadMsgs
     * from 21 on), so the callback that matches the device must be the one stored.
     */
    ValueCallback<Uri> uploadMsg;
    ValueCallback<Uri[]> uploadMsgs;
    boolean isChosing = false;// 是否正在选择 相册/相机
    String saveFilePath;

    /**
     * Target of the PROCESS_PIC messages; the reference is dropped in onDestroy.
     */
    Handler fileChoseHandler = new BaseFragmentHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 摇一摇监听
        shakeUtils = new ShakeListener(BaseFragment.this);

        // Taken from Hgj, so onCreate must run before shareToWechat can send.
        wxApi = Hgj.getInstance().getWxApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = LayoutInflater.from(getActivity());

        // Returns the view given to setDecorView, so a subclass must call setDecorView before this
        // runs or the fragment has no view.
        return decorView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(shakeUtils);
        }
        // Drops the handler and the view reference once the fragment is destroyed.
        fileChoseHandler = null;
        decorView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(shakeUtils);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 初始化并注册摇一摇监听
        mSensorManager = (SensorManager) Hgj.getInstance()
                .getSystemService(Context.SENSOR_SERVICE);
        // Registers on every resume, at normal rate; the matching unregister in onPause keeps
        // shakes from being sensed while the fragment is not in the foreground.
        mSensorManager.registerListener(shakeUtils,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Empty here, so a subclass must override it for a shake to do anything.
     */
    public void onShake() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each call starts a new SaveBitmapThread for this fragment, so the picture work runs off the
     * main thread.
     */
    final void compressPicture() {
        SaveBitmapThread sBThread = new SaveBitmapThread(this);
        sBThread.start();
    }

    @Override
    public void fileChose(ValueCallback<Uri> uploadMsg) {
        // A request that arrives while a chooser is open is dropped: its callback is neither
        // stored nor answered.
        if (!isChosing) {
            isChosing = true;
            this.uploadMsg = uploadMsg;
            // 打开相机或者相册
            showChoseDialog();
        }

        LogUtils.debug("test", "fileChose\u70b9\u51fb" + isChosing);
    }

    @Override
    public void fileChoses(ValueCallback<Uri[]> uploadMsgs) {
        // Same as fileChose, but stores the multi-URI callback that finishUploadMsg answers from
        // API 21 on.
        if (!isChosing) {
            isChosing = true;
            this.uploadMsgs = uploadMsgs;
            // 打开相机或者相册
            showChoseDialog();
        }

        LogUtils.debug("test", "fileChoses\u70b9\u51fb" + isChosing);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a camera result only PROCESS_PIC is posted; data is not read.
        if (requestCode == JS_CALL_CAMERA && resultCode == Activity.RESULT_OK) {
            // 拍照完成，压缩图片
            ScreenUtils.sendMessage(fileChoseHandler, PROCESS_PIC);
        } else if (requestCode == JS_CALL_PHOTO && resultCode == Activity.RESULT_OK) {

            // 相册
            Uri uri = data.getData();
            // file URIs give the path directly.
            if (uri.toString().startsWith("file")) {
                initFilePath = uri.getPath();
                ScreenUtils.sendMessage(fileChoseHandler, PROCESS_PIC);
            } else if (uri.toString().startsWith("content:")) {// 获得绝对路径
                // A content URI is turned into a file path through the MediaStore DATA column; any
                // other scheme ends the chooser with no file.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(
                        uri, filePathColumn, null, null, null);

                // With a null cursor the chooser ends with no file.
                if (null != cursor) {
                    String path = null;
                    try {
                        int columnIndex = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // With no row or no path, the chooser ends with no file.
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            path = cursor.getString(columnIndex);// 绝对路径
                        }
                    } finally {
                        // The finally block releases the cursor even if the column lookup throws.
                        cursor.close();
                    }
                    if (null != path) {
                        initFilePath = path;
                        ScreenUtils.sendMessage(fileChoseHandler, PROCESS_PIC);
                    } else {
                        finishUploadMsg();
                    }
                } else {
                    finishUploadMsg();
                }
            } else {
                finishUploadMsg();
            }
        } else if (requestCode == JS_CALL_CAMERA || requestCode == JS_CALL_PHOTO) {
            finishUploadMsg();
        }

    }

    private void finishUploadMsg() {

        // Passes null, meaning no file, to the callback for the device's SDK level, then clears
        // isChosing so the next request can open the dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            uploadMsg.onReceiveValue(null);
            isChosing = false;
        } else {
            uploadMsgs.onReceiveValue(null);
            isChosing = false;
        }
    }

    private void showChoseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());// 自定义对话框
        builder.setTitle("请选择程序");
        // Cancelling the dialog goes to FileChooserCancelListener, and picking an item from
        // R.array.single_choice goes to BaseFragmentDialogClickListener; -1 leaves every item
        // unselected.
        builder.setOnCancelListener(new FileChooserCancelListener(this));
        builder.setSingleChoiceItems(R.array.single_choice,
                -1, new BaseFragmentDialogClickListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    /**
     * Builds the link in rising priority: shareTargeUrl, or the address resolved for HOME when it
     * is empty; then pageConfig's href; then pageConfigJs's href, but only when isJsShare is set.
     * Each override applies only if it is non-empty. For example, shareTargeUrl "a", a pageConfig
     * href of "b" and isJsShare false give "b".
     */
    public String getShareTargetUrl() {
        String shareTargeUrlResult;
        if (StringUtils.isEmpty(shareTargeUrl)) {
            shareTargeUrlResult = AddressManager.resolveUrl("HOME");
        } else {
            shareTargeUrlResult = shareTargeUrl;
        }
        if (null != pageConfig && !StringUtils.isEmpty(pageConfig.getHref())) {
            // 用传过来的替代
            shareTargeUrlResult = pageConfig.getHref();

        }
        if (isJsShare && null != pageConfigJs && !StringUtils.isEmpty(pageConfigJs.getHref())) {
            // 用传过来的替代
            shareTargeUrlResult = pageConfigJs.getHref();
        }
        return shareTargeUrlResult;
    }

    /**
     * 在页面url加上本地参数 fromApp=1
     *
     * @param url
     * @return
     */
    public String makeMineUrl(String url) {
        String resultUrl = url;
        // Empty URLs and URLs that already contain fromApp=1 come back unchanged. A query counts
        // as present only when '?' comes before any '#'. For example, "p?a=1#x" becomes
        // "p?a=1&fromApp=1#x", "p#x?y" becomes "p?fromApp=1#x?y" and "p" becomes "p?fromApp=1".
        // Whatever follows the first '#' always stays at the end.
        if (!StringUtils.isEmpty(url) && !url.contains("fromApp=1")) {
            // 在链接中加上fromApp的参数
            if (url.contains("?") && (!url.contains("#") || url.indexOf("?") < url.indexOf("#"))) {
                // 参数存在
                if (url.contains("#")) {
                    // Splits at the first '#' so that the new parameter goes into the query and
                    // not into the fragment.
                    String goBack = url.substring(url.indexOf("#"));
                    resultUrl = url.substring(0, url.indexOf("#"));
                    resultUrl = resultUrl + "&fromApp=1" + goBack;
                } else {
                    resultUrl = url + "&fromApp=1";
                }
            } else if (url.contains("#")) {
                // 参数不存在但是包括了 # 需要在#之前加上参数
                String goBack = url.substring(url.indexOf("#"));
                resultUrl = url.substring(0, url.indexOf("#"));
                resultUrl = resultUrl + "?fromApp=1" + goBack;
            } else {
                // 参数不存在 也没有#，加到后面
                resultUrl = url + "?fromApp=1";
            }
        }
        return resultUrl;
    }

    /**
     * Uses the same layering as getShareTargetUrl: shareTitle or a built-in default, then
     * pageConfig's title, then pageConfigJs's title when isJsShare is set.
     */
    public String getSharePageTitle() {
        String shareTitleResult;

        if (StringUtils.isEmpty(shareTitle)) {
            shareTitleResult = "优选家";
        } else {
            shareTitleResult = shareTitle;
        }
        if (null != pageConfig && !StringUtils.isEmpty(pageConfig.getTitle())) {
            // 用传过来的替代
            shareTitleResult = pageConfig.getTitle();
        }
        if (isJsShare && null != pageConfigJs && !StringUtils.isEmpty(pageConfigJs.getTitle())) {
            // 用传过来的替代
            shareTitleResult = pageConfigJs.getTitle();
        }
        return shareTitleResult;
    }

    public String getSharePageDesc(int toType) {
        String shareDescResult;
        if (StringUtils.isEmpty(shareDesc)) {
            shareDescResult = "优选家，造福天下百姓。";
        } else {
            shareDescResult = shareDesc;
        }
        // A toType of SHARE_ALL_IN_ONE (2) or 3 replaces shareDesc with the built-in default, and
        // any other value keeps shareDesc. Page and JS descriptions still override afterwards, so
        // toType 3 with a non-empty pageConfig desc returns that desc.
        switch (toType) {
            case SHARE_ALL_IN_ONE:
                shareDescResult = "优选家，造福天下百姓。";
                break;
            case 3:
                shareDescResult = "优选家，造福天下百姓。";
                break;
            default:
                break;
        }

        if (null != pageConfig && !StringUtils.isEmpty(pageConfig.getDesc())) {
            // 用传过来的替代
            shareDescResult = pageConfig.getDesc();
        }
        if (isJsShare && null != pageConfigJs && !StringUtils.isEmpty(pageConfigJs.getDesc())) {
            // 用传过来的替代
            shareDescResult = pageConfigJs.getDesc();
        }
        return shareDescResult;
    }

    public String getShareImageUrl() {
        // Starts from a fixed image URL, which pageConfig and then, when isJsShare is set,
        // pageConfigJs can replace.
        String shareImageUrlResult = "http://img001.example/public/images/36/5d/56/411ac2892b5b96f69d474b511a65cb1df8ebe9a9.png";

        if (null != pageConfig && !StringUtils.isEmpty(pageConfig.getImg())) {
            // 用传过来的替代
            shareImageUrlResult = pageConfig.getImg();
        }
        if (isJsShare && null != pageConfigJs && !StringUtils.isEmpty(pageConfigJs.getImg())) {
            // 用传过来的替代
            shareImageUrlResult = pageConfigJs.getImg();
        }
        return shareImageUrlResult;
    }

    public View findViewById(int rId) {
        // Searches inside decorView, so the result is null before setDecorView is called or after
        // onDestroy clears the view.
        if (null != decorView) {
            return decorView.findViewById(rId);
        } else {
            return null;
        }
    }

    public View getDecorView() {
        return decorView;
    }

    public void setDecorView(View decorView) {
        this.decorView = decorView;
    }

    /**
     * 获得pageConfig，给定url路径
     */
    public void getPageConfig(WebView mWebView, String url) {
        // Runs the app-config script from WebViewUtils in mWebView through loadUrl.
        String pageConfigUrl = WebViewUtils.getAppConfigScript();
        mWebView.loadUrl(pageConfigUrl);
    }

    // 分享

    View.OnClickListener myWechatOnclickListener = new ShareMenuClickListener(this);

    // 点击QQ相关分享渠道的事件
    View.OnClickListener myQQOnclickListener = new ShareChannelClickListener(this);

    // 点击微博相关分享渠道的事件
    View.OnClickListener mySinaWeiBoOnclickListener = new ShareWeiboClickListener(
            this);

    public void shareToWechat(int toType, String shareTitle, String shareDesc) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The link comes from getShareTargetUrl, while the title and description come from the
        // arguments.
        webpage.webpageUrl = getShareTargetUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDesc;

        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.logo);
        // The thumbnail starts as the logo resource and is replaced by a 120x120 copy of
        // shareBitmap, then by one of shareBitmapJs when isJsShare is set; the last one set wins.
        if (null != shareBitmap) {
            bmp = Bitmap.createScaledBitmap(shareBitmap, 120, 120, true);
        }
        if (isJsShare && null != shareBitmapJs) {
            bmp = Bitmap.createScaledBitmap(shareBitmapJs, 120, 120, true);
        }
        msg.setThumbImage(bmp);

        // Registers pageWebViewCallback with code 0 before sending; the QQ methods use 2 and Weibo
        // uses 1.
        Hgj.getInstance().setPageWebViewCallback(
                pageWebViewCallback, 0);// 设置回调页面的WebView
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A toType of 0 sends to a chat session; any other value posts to the timeline.
        int scene = toType == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        req.scene = scene;

        wxApi.sendReq(req);

        // Recycles only the logo or a scaled copy, so the static source bitmaps stay usable for
        // later shares.
        if (bmp != shareBitmap && bmp != shareBitmapJs) {
            bmp.recycle();
        }
    }

    /**
     * 分享到QQ空间
     *
     * @param title     消息的标题
     * @param desc
     * @param targetUrl
     * @param imgUrl
     */
    public void shareToQzone(String title, String desc, String targetUrl,
                             String imgUrl) {
        Hgj.getInstance().setPageWebViewCallback(
                pageWebViewCallback, 2);// 设置回调页面的WebView

        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        // Qzone takes the image as a one-element list together with share_type 1; QQShareActivity
        // does the actual sharing.
        ArrayList<String> imageUrl = new ArrayList<String>();
        imageUrl.add(imgUrl);
        params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);

        Intent intent = new Intent(getActivity(), QQShareActivity.class);// 通过跳转进行分享
        intent.putExtra("share_params", params);// 分享内容
        intent.putExtra("share_type", 1);// 0-好友 1-QQ空间
        // Started without a result, unlike the Weibo share.
        startActivity(intent);
    }

    public void shareToQQFriend(String title, String desc, String targetUrl,
                                String imgUrl, String appName) {
        Hgj.getInstance().setPageWebViewCallback(
                pageWebViewCallback, 2);// 设置回调页面的WebView

        // 构造bundle
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        // A friend share takes the image URL as a plain string, unlike the list that shareToQzone
        // builds.
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);

        Intent intent = new Intent(getActivity(), QQShareActivity.class);// 通过跳转进行分享
        intent.putExtra("share_params", bundle);// 分享内容
        intent.putExtra("share_type", 0);// 0-好友 1-QQ空间
        startActivity(intent);
    }


    public void shareToWeibo() {
        Hgj.getInstance().setPageWebViewCallback(
                pageWebViewCallback, 1);// 设置回调页面的WebView
        Intent intent = new Intent(getActivity(), WBShareActivity.class);
        intent.putExtra("title", getSharePageTitle());
        // Passing 3 forces the default description before page overrides apply.
        intent.putExtra("desc", getSharePageDesc(3));
        intent.putExtra("targetUrl", getShareTargetUrl());
        intent.putExtra("imageUrl", getShareImageUrl());
        intent.putExtra("appName", "优选家");

        // Started for a result under REQUEST_SINA_SHARE.
        startActivityForResult(intent, REQUEST_SINA_SHARE);
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(getActivity(), message,
                Toast.LENGTH_SHORT);
        // A short toast centred on the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The top activity must be a BaseActivity, or the casts that show and close the loading dialog
     * throw ClassCastException.
     */
    public void initShowShareMenu(String shareInfo) {

        ((BaseActivity) ActivityStack.getInstance().getTopActivity()).showLoadingDialog();
        // Parses the JSON with fastjson; a null result skips all setup, and only the loading
        // dialog is closed.
        ShareInfo shareInfoModel = JSONObject.parseObject(shareInfo, ShareInfo.class);

        if (null != shareInfoModel) {
            // Each call builds a fresh pageConfigJs, replacing any earlier JS share content.
            pageConfigJs = new ShareContent();
            pageConfigJs.setDesc(shareInfoModel.getDescription());
            pageConfigJs.setHref(shareInfoModel.getLink());
            pageConfigJs.setTitle(shareInfoModel.getTitle());
            pageConfigJs.setImg(shareInfoModel.getImage());

            //默认开
            ArrayList<String> shareMenuList = new ArrayList<String>();
            // All five channels are enabled for every JS share.
            shareMenuList.add("weixinfriend");
            shareMenuList.add("timeline");
            shareMenuList.add("qq");
            shareMenuList.add("qzone");
            shareMenuList.add("weibo");

            pageConfigJs.setShareList(shareMenuList);

            //下载图片
            if (!StringUtils.isEmpty(shareInfoModel.getImage())) {
                try {
                    // Picasso's get() loads the image synchronously on the calling thread; if it
                    // fails, shareBitmapJs keeps its previous value.
                    shareBitmapJs = Picasso.with(Hgj.getInstance())
                            .load(shareInfoModel.getImage()).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debug("test", "下载失败");
                }
            }
        }
        ((BaseActivity) ActivityStack.getInstance().getTopActivity()).dismissLoadingDialog();
    }
}
