/*
 * Activity that WeChat returns to after authorization or sharing. onCreate and onNewIntent pass
 * the intent to the SDK, which then calls onReq or onResp. A share result goes to whichever static
 * ShareCallback is set, or else to a toast, before the activity finishes. A successful
 * authorization starts a chain of requests handled by the fields at the bottom: code to access
 * token, then user profile, at most one token refresh, then binding. Those handlers read and write
 * this class's package-private fields and finish the activity themselves.
 */
package com.brinelia.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.bean.WechatUser;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.SystemApi;
import com.brinelia.utils.JsonUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.app.weight.WxBindHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	/**
	 * Compared with resp.getType() to tell authorization replies from share replies. Any other
	 * type keeps an empty type label.
	 */
	private final int RESPONSE_AUTH_LOGIN = 0x1;
	private final int RESPONSE_SNS_SHARE = 0x2;
	private IWXAPI api;
	/**
	 * Static and set outside this class, then read when a share result arrives. webViewCallback is
	 * cleared after a successful share; pageWebViewCallback is kept.
	 */
	public static ShareCallback webViewCallback;
	public static ShareCallback pageWebViewCallback;
	public static WxBindHandler wxBandHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest WeChat reply when the activity is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Any request WeChat sends into the app just opens the main screen in a new task, and any
		// exception is ignored.
		try {
			Intent intent = new Intent(Hgj.getInstance(), NewMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Hgj.getInstance().startActivity(intent);
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.debug("weixin", "onResp " +resp.errCode +" "+resp.getType()+" webViewCallback "+webViewCallback +" pageWebViewCallback "+pageWebViewCallback);
		String type = "";//操作类型
		boolean isShareCallback = false;//是否是分享回调

		if(resp.getType() == RESPONSE_AUTH_LOGIN) {
			type = "授权";
			isShareCallback = false;//是否是分享回调
		}else if(resp.getType() == RESPONSE_SNS_SHARE) {
			type = "分享";
			isShareCallback = true;//是否是分享回调
		}

		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK : //0表示成功.

				// A successful authorization does not finish here; the request handlers finish the
				// activity when the chain ends.
				if(resp.getType() == RESPONSE_AUTH_LOGIN) {//授权回调
					handleWXAuthLoginSuccess(resp);
				}else {//分享回调
					// On success the callback gets JSON built with code 200. Cancel and denial
					// below use 201 and 202, and pass false to callbackPageShare.
					if (isShareCallback && webViewCallback != null) {
						String shareData = JsonUtils.buildJsonResult(200, "分享成功");
						webViewCallback.callback(shareData);
						webViewCallback = null;
					}else if(pageWebViewCallback != null) {
						String shareData = JsonUtils.buildJsonResult(200, "分享成功");
						pageWebViewCallback.callbackPageShare(shareData, true);
					} else {
						showToast(type + "成功");
					}
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL://-2表示用户取消.

				if (isShareCallback && webViewCallback != null) {
					String shareData = JsonUtils.buildJsonResult(201, "分享被取消");
					webViewCallback.callback(shareData);
				}else if(pageWebViewCallback != null) {
					String shareData = JsonUtils.buildJsonResult(201, "分享被取消");
					pageWebViewCallback.callbackPageShare(shareData, false);
				} else {
					showToast(type + "被取消");
				}
				finish();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED://-4表示用户拒绝授权.

				if (isShareCallback && webViewCallback != null) {
					String shareData = JsonUtils.buildJsonResult(202, "分享被拒绝");
					webViewCallback.callback(shareData);
				}else if(pageWebViewCallback != null) {
					String shareData = JsonUtils.buildJsonResult(202, "分享被拒绝");
					pageWebViewCallback.callbackPageShare(shareData, false);
				} else {
					showToast(type + "被拒绝");
				}
				finish();
				break;
			default:
				// An errCode with no entry in the map shows nothing, but the activity still
				// finishes.
				String errorMessage = WxErrorMessages.errorMessages.get(resp.errCode);
				if (!StringUtils.isEmpty(errorMessage))
					showToast(errorMessage);
				finish();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.error("weixin","onResume");
	}

	private void handleWXAuthLoginSuccess(BaseResp resp) {
	    // The code is kept on the activity because GetUserInfoResponse passes it to the refresh
	    // request.
	    code = ((SendAuth.Resp) resp).code;
		showLoadingDialog();
	    SystemApi.getWechatAccessToken(code, getWxAccessTokenResponse);
	}
	/**
	 * 获取微信accessToken
	 */
	String code;
	AccessToken accessTokenModel;
	ResponseHandler getWxAccessTokenResponse = new GetAccessTokenResponse(this);
	ResponseHandler refreshWxAccessTokenResponse = new RefreshAccessTokenResponse(this);

	/**
	 * 获取用户信息
	 */
	WechatUser wxUserInfo;
	ResponseHandler getWxUserInfoResponse = new GetUserInfoResponse(this);
	/**
	 * Counts refresh attempts so far; GetUserInfoResponse refreshes only while this is 0.
	 */
	int errorTime = 0;
	/**
	 * 绑定微信
	 */
	ResponseHandler bindWeixinResponse = new BindWeixinResponse(this);
}
