/*
 * Launches a QQ or Qzone share through the Tencent SDK using a Bundle passed in the starting
 * Intent, then reports the outcome and closes itself. onCreate reads the params and the share type
 * and calls the matching SDK method, with this activity as listener. onActivityResult hands the
 * returned data back to the SDK, which then calls onComplete, onCancel or onError. Each of those
 * reports through webViewCallback if it is set, else through pageWebViewCallback, else with a
 * toast, and then finishes.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brinelia.app.Hgj;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.utils.JsonUtils;
import com.brinelia.utils.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

// QQ分享代理类，用于调用QQ分享
public class QQShareActivity extends BaseActivity implements IUiListener {

	private Bundle shareParams;
	private Tencent mTencent;
	
	int shareType;
	
	public static final String QQ_SHARE_TYPE = "share_type";
	public static final String QQ_SHARE_PARAMS = "share_params";
	
	public static final int SHARE_TO_QQ = 0;
	public static final int SHARE_TO_QZONE = 1;
	
	/**
	 * Static, so whichever callback is set is used by the next share run here; webViewCallback
	 * wins when both are set, and the result JSON uses code 200 for success, 201 for cancel and
	 * 202 for error.
	 */
	public static ShareCallback webViewCallback;
	public static ShareCallback pageWebViewCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mTencent = Hgj.getInstance().getTencentApi();
		
		shareParams = getIntent().getBundleExtra(QQ_SHARE_PARAMS);
		// Without a type extra the share goes to QQ friends.
		shareType = getIntent().getIntExtra(QQ_SHARE_TYPE, SHARE_TO_QQ);
		// Without a Bundle the SDK cannot be called, so the activity shows a message and closes
		// instead of staying open.
		if (null == shareParams) {
			showToast("参数错误");
			finishs();
		} else {
			switch (shareType) {
				case SHARE_TO_QZONE: {
					mTencent.shareToQzone(this, shareParams, this);
				}
				break;
				case SHARE_TO_QQ: {
					mTencent.shareToQQ(this, shareParams, this);
				}
				break;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.debug("qq_share", requestCode + " " + resultCode + " " + data);
		if (null != mTencent) {
			// The SDK needs the raw result to decide which IUiListener method to call on this
			// activity.
			mTencent.onActivityResultData(requestCode, resultCode, data, this);
		} else {
			// With no API instance nothing would ever call the listener methods, so the activity
			// closes itself here.
			finish();
		}
	}

	@Override
	public void onCancel() {
		if (webViewCallback != null) {
			String result = JsonUtils.buildJsonResult(201, "用户取消分享");
			webViewCallback.callback(result);
		} else if (pageWebViewCallback != null) {
			String result = JsonUtils.buildJsonResult(201, "用户取消分享");
			pageWebViewCallback.callbackPageShare(result, false);
		} else {
			showToast("取消分享");
		}
		finish();
	}

	@Override
	public void onComplete(Object paramObject) {
		if (webViewCallback != null) {
			String result = JsonUtils.buildJsonResult(200, "分享成功：" + paramObject.toString());
			webViewCallback.callback(result);
		} else if (pageWebViewCallback != null) {
			String result = JsonUtils.buildJsonResult(200, "分享成功：" + paramObject.toString());
			pageWebViewCallback.callbackPageShare(result, true);
		} else {
			showToast("分享成功");
		}
		finish();
	}

	@Override
	public void onError(UiError paramUiError) {
		if (webViewCallback != null) {
			String result = JsonUtils.buildJsonResult(202, "分享出错：" + paramUiError.errorMessage);
			webViewCallback.callback(result);
		} else if (pageWebViewCallback != null) {
			String result = JsonUtils.buildJsonResult(202, "分享出错：" + paramUiError.errorMessage);
			pageWebViewCallback.callbackPageShare(result, false);
		} else {
			showToast("分享出错：" + paramUiError.errorMessage);
		}
		finish();
	}

}
