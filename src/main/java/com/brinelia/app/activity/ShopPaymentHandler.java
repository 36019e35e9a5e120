/*
 * Handler for ShopActivity's payment and login flow, keyed on message.what. A payment link (117)
 * is parsed into paymentType and paymentId, which routes to an Alipay (100) or WeChat (101) order
 * request whose reply goes to activity.httpHandler. Code 1 turns an Alipay result into the success
 * or fail page, and 3 starts a WeChat login.
 */
package com.brinelia.app.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.h.device.PayResult;
import com.brinelia.h.net.HttpClient;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

class ShopPaymentHandler extends Handler {
	final ShopActivity activity;

	ShopPaymentHandler(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 16:
			// A CART link in the page opens the cart as the title bar's cart button does.
			new ShopCartClickListener(activity).onClick(null);
			return;
		case 100:
			ShopActivity.myWebView.stopLoading();
			// Posts to ALIM_PAY_URL with the payment_id stored by an earlier 117 message appended.
			HttpClient.postWithParams(
					AddressManager.resolveUrl("ALIM_PAY_URL")
							+ activity.payment_id + "&appNamehuigujia-web",
					null, activity.httpHandler);
			return;
		case 101:
			ShopActivity.myWebView.stopLoading();
			// Without the WeChat app installed no request is sent; a toast asks the user to
			// install it before paying.
			if (activity.wxApi.isWXAppInstalled()) {
				HttpClient.postWithParams(
						AddressManager.resolveUrl("WEIXIN_PAY_URL")
								+ activity.payment_id
								+ "&appNamehuigujia-web", null,
						activity.httpHandler);
				return;
			}
			activity.showToast("您还未安装微信，请安装微信之后再进行支付。");
			return;
		case 3:
			Looper.getMainLooper();
			ShopActivity.myWebView.stopLoading();
			// When WeChat is installed, registers an API instance and sends an auth request for
			// the snsapi_userinfo scope; otherwise a toast asks for the client.
			if (activity.wxApi.isWXAppInstalled()) {
				IWXAPI wxApi = WXAPIFactory.createWXAPI(
						Hgj.getInstance(),
						"YOUR_WECHAT_APP_ID");
				wxApi.registerApp("YOUR_WECHAT_APP_ID");
				SendAuth.Req authReq = new SendAuth.Req();
				authReq.scope = "snsapi_userinfo";
				authReq.state = "com_example_h_wechat";
				wxApi.sendReq(authReq);
				return;
			}
			activity.showToast("请安装微信客户端");
			return;
		case 1:
			// message.obj is the raw Alipay result string; a status of exactly "9000" loads
			// successUrl, any other status loads failUrl.
			if (TextUtils.equals(
					new PayResult((String) message.obj).getResultStatus(),
					"9000")) {
				ShopActivity.myWebView
						.loadUrl(
								ShopActivity.successUrl,
								com.brinelia.utils.WebViewUtils
										.getDefaultHeaders());
				return;
			}
			ShopActivity.myWebView.loadUrl(ShopActivity.failUrl,
					com.brinelia.utils.WebViewUtils.getDefaultHeaders());
			return;
		case 117:
			if (message.obj != null) {
				String url = (String) message.obj;
				Uri uri = Uri.parse(url);
				activity.paymentType = uri
						.getQueryParameter("paymentType");
				activity.payment_id = uri
						.getQueryParameter("paymentId");
				// Example: paymentType=weixin_app with paymentId=42 sets weixinPay true and posts
				// 101; any other type posts nothing but is still logged below.
				if ("appAlipay".equals(activity.paymentType)) {
					ShopActivity.weixinPay = false;
					Message payMessage = activity.mHandler
							.obtainMessage();
					payMessage.what = 100;
					activity.mHandler
							.sendMessage(payMessage);
				} else if ("weixin_app"
						.equals(activity.paymentType)) {
					ShopActivity.weixinPay = true;
					Message payMessage = activity.mHandler
							.obtainMessage();
					payMessage.what = 101;
					activity.mHandler
							.sendMessage(payMessage);
				}
				MobclickAgent.onEvent(activity, "doPayment", url);
			}
			break;
		}
	}
}
