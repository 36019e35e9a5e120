package com.brinelia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.MobilePayActivity;
import com.brinelia.app.activity.ShopActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.activity.WebDetailOpenNewActivity;
import com.brinelia.utils.LogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Activity WeChat opens with a payment result. The result goes to the static weixin_pay_result of
 * the paying screen (1 paid, -1 cancelled, -2 failed), which loads its success or fail page in
 * onResume.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Handled before super.onCreate, so the paying screen is still on top of ActivityStack.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID", false);
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.debug("weixin", "pay onResp " + resp.errCode);
		int result;
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = 1;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = -1;
				break;
			default:
				result = -2;
				break;
		}
		Activity payer = ActivityStack.getInstance().currentActivity();
		if (payer instanceof MobilePayActivity) {
			MobilePayActivity.weixin_pay_result = result;
		} else if (payer instanceof ShopActivity) {
			ShopActivity.weixin_pay_result = result;
		} else if (payer instanceof WebDetailActivity) {
			WebDetailActivity.weixin_pay_result = result;
		} else if (payer instanceof WebDetailOpenNewActivity) {
			WebDetailOpenNewActivity.weixin_pay_result = result;
		}
		finish();
	}
}
