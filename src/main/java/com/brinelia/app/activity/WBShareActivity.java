/*
 * Shares a title, link and image to Weibo through the Weibo SDK and reports the outcome. On
 * creation it registers with the Weibo client, reads the share fields from the intent and sends
 * one request. It picks a multi-message or a single message by the client's API level. The Weibo
 * client comes back through onNewIntent. onResponse then reports to a static web callback if one
 * is set, else to a static page callback, else as a toast, and always closes the activity.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.brinelia.app.R;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.utils.JsonUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;

public class WBShareActivity extends BaseActivity implements IWeiboHandler.Response {
	private static final String TAG = "WBShareActivity";

    /** 微博微博分享接口实例 */
    private IWeiboShareAPI  mWeiboShareAPI = null;

    public static final int SHARE_CLIENT = 1;
    public static final int SHARE_ALL_IN_ONE = 2;
    
    /**
     * These callbacks are static so code outside this activity can set them. In onResponse,
     * webViewCallback wins over pageWebViewCallback when both are set.
     */
    public static ShareCallback webViewCallback;//用于 分享 回调
	public static ShareCallback pageWebViewCallback;//用于 分享 回调
	private String appName;
	
	private String targetUrl;
	private String title;
	private String desc;
	private String imageUrl;
	/**
	 * Read from the "isOpenNew" extra; it decides which web screen's shared bitmap getImageObj
	 * prefers.
	 */
	private boolean isOpenNew=false;
    /**
     * @see {@link Activity#onCreate}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建微博分享接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

        // 注册第三方应用到微博客户端中
        mWeiboShareAPI.registerApp();

        // A non-null saved state means the activity is being recreated, so the current intent is
        // passed to the SDK as a possible Weibo response.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
        // These fields are read before sendMessage, which needs title, targetUrl and isOpenNew to
        // build the message.
        title = getIntent().getStringExtra("title");
        targetUrl = getIntent().getStringExtra("targetUrl");
        desc = getIntent().getStringExtra("desc");
        imageUrl = getIntent().getStringExtra("imageUrl");
        appName = getIntent().getStringExtra("appName");
        isOpenNew=getIntent().getBooleanExtra("isOpenNew", false);
        sendMessage();
        
    }

    /**
     * @see {@link Activity#onNewIntent}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据；执行成功，返回 true，并调用
        // {@link IWeiboHandler.Response#onResponse}；失败返回 false，不调用上述回调
        mWeiboShareAPI.handleWeiboResponse(intent, this);
        
    }

	/**
     * 微博分享的回调接口
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes other than OK, cancel and fail match no case, but the activity still finishes
        // after the switch.
        switch (baseResp.errCode) {
        case WBConstants.ErrorCode.ERR_OK:
        	// The JSON passed to the callbacks uses 200 for success, 201 for cancel and 202 for
        	// failure. pageWebViewCallback also gets a flag that is true only for success.
        	if(null !=webViewCallback){
        		String data = JsonUtils.buildJsonResult(200, "分享成功");
        		webViewCallback.callback(data);
        		// Cleared after success, so a later response goes to pageWebViewCallback or a
        		// toast unless it is set again.
        		webViewCallback = null;
        		
        	}else if(null != pageWebViewCallback){
        		String data = JsonUtils.buildJsonResult(200, "分享成功");
        		pageWebViewCallback.callbackPageShare(data,true);
        		
        	}else {
        		showToast("分享成功");
        	}
        	// RESULT_OK is set only on success; cancel and failure leave the result unset.
        	setResult(RESULT_OK);
            break;
        case WBConstants.ErrorCode.ERR_CANCEL:
        	if(null !=webViewCallback){
        		String data = JsonUtils.buildJsonResult(201, "用户取消分享");
        		webViewCallback.callback(data);
        	}else if(null !=pageWebViewCallback){
        		String data = JsonUtils.buildJsonResult(201, "用户取消分享");
        		pageWebViewCallback.callbackPageShare(data,false);
        	}else {
        		showToast("用户取消分享");
        	}
            break;
        case WBConstants.ErrorCode.ERR_FAIL:
        	if(null !=webViewCallback){
        		String data = JsonUtils.buildJsonResult(202, "分享失败 " + baseResp.errMsg);
        		webViewCallback.callback(data);
        	}else if(null !=pageWebViewCallback){
        		String data = JsonUtils.buildJsonResult(202, "分享失败 " + baseResp.errMsg);
        		pageWebViewCallback.callbackPageShare(data,false);
        	}else {
        		showToast("分享失败 " + baseResp.errMsg);
        	}
            break;
        }
        finishs();
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 注意：当{@link IWeiboShareAPI#getWeiboAppSupportAPI()} >= 10351 时，支持同时分享多条消息，
     * 同时可以分享文本、图片以及其它媒体资源（网页、音乐、视频、声音中的一种）。
     * 
     */
    private void sendMessage() {
        // Without a supported client the user gets a toast and the activity closes without sending
        // anything.
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            // Logs a share event to the analytics SDK, labelled with the Weibo target, before the
            // request is built.
            com.umeng.analytics.MobclickAgent.onEvent(WBShareActivity.this, "snshares", "新浪微博");
            int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
            if (supportApi >= 10351) {
                sendMultiMessage(title,targetUrl,desc);
            } else {
                sendSingleMessage(title,targetUrl,desc);
            }
        } else {
            showToast("微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。");
            finishs();
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 注意：当{@link IWeiboShareAPI#getWeiboAppSupportAPI()} >= 10351 时，支持同时分享多条消息，
     * 同时可以分享文本、图片以及其它媒体资源（网页、音乐、视频、声音中的一种）。
     * 
     */
    private void sendMultiMessage(String title,String targetUrl,String desc) {
       
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
    			// The text is the title, a space and the target URL.
    			weiboMessage.textObject = getTextObj(title + " " + targetUrl);
        	weiboMessage.imageObject = getImageObj();

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(this, request);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 当{@link IWeiboShareAPI#getWeiboAppSupportAPI()} < 10351 时，只支持分享单条消息，即
     * 文本、图片、网页、音乐、视频中的一种，不支持Voice消息。
     */
    private void sendSingleMessage(String title,String targetUrl,String desc) {

        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        	weiboMessage.mediaObject = getTextObj(title + " " + targetUrl);
        	weiboMessage.mediaObject = getImageObj();

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(this, request);
    }


    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj(String text) {
		TextObject textObject = new TextObject();
		textObject.text = text;
		return textObject;
	}

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        // Starts from the launcher icon. It uses WebDetailOpenNewActivity's shared bitmap when
        // isOpenNew is set and that bitmap exists; otherwise it uses WebDetailActivity's shared
        // bitmap if present.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
        if(isOpenNew && WebDetailOpenNewActivity.shareBitmap!=null){
        	bitmap =WebDetailOpenNewActivity.shareBitmap;
        }else if(WebDetailActivity.shareBitmap!=null){
        	bitmap =WebDetailActivity.shareBitmap;
        }
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     * 
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(String title,String url,String defaultText) {
        // Builds a web page object with a fresh GUID as its identify, the launcher icon as its
        // thumbnail, and the given title, URL and default text.
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        // 设置缩略图。
        mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher));
        mediaObject.actionUrl = url;
        mediaObject.defaultText = defaultText;
        return mediaObject;
    }

}
