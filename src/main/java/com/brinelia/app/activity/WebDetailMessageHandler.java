/*
 * Dispatches web page and payment events for the web detail activity by message code. Code 117
 * carries a payment URL whose paymentType query parameter selects Alipay or WeChat. It stores the
 * type and paymentId on the activity, sets the static weixinPay flag and re-posts itself as 100 or
 * 101. Those codes stop the WebView and post the order request to the matching pay URL, with
 * activity.httpHandler receiving the reply. Code 1 turns an Alipay result string into a success or
 * failure page load, code 3 starts a WeChat login, and 333 to 335 apply the page configuration to
 * the title bar.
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
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.WebViewUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Web详情消息处理器
 */
class WebDetailMessageHandler extends Handler {

    final WebDetailOpenNewActivity activity;

    WebDetailMessageHandler(WebDetailOpenNewActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void handleMessage(Message msg) {
			int what = msg.what;
			switch(what){
			// Codes 333 to 335 are posted by OpenNewJsBridge.jsMethod only when pageConfigModel was
			// non-null at that time.
			case 16: // 页面中的购物车链接，同标题栏购物车按钮
				// Passes null as the clicked view, reusing the title bar cart behaviour.
				new OpenNewCartClickListener(activity).onClick(null);
				break;
			case 333://设置页面标题
			    try {
					activity.view_title.setText(activity.pageConfigModel.getPageTitle());
					
				} catch (Exception e) {
					// A missing title or config is logged rather than thrown, so this case does
					// not escape the handler.
					LogUtils.error(activity.TAG, e.getMessage());
				}
				break;
			case 334://设置导航栏类型
				// Unlike 333, cases 334 and 335 have no try block, so pageConfigModel must be set
				// before they are posted.
				activity.checkTitleHeader(activity.pageConfigModel.getNaviBarType());
				break;
			case 335://设置导航栏按钮
				activity.checkTitle(activity.pageConfigModel.getNaviBarButton());
				break;
			case 100: // 通知调用支付宝平台下单
				WebDetailOpenNewActivity.myWebView.stopLoading();
				// The URL is the resolved base plus payment_id, so payment_id must already be set,
				// as case 117 does.
				HttpClient.postWithParams(AddressManager.resolveUrl("ALIM_PAY_URL") + activity.payment_id+"&appNameshopapp-web", null, activity.httpHandler);
				break;
			case 101: // 通知调用微信平台下单
				WebDetailOpenNewActivity.myWebView.stopLoading();
				// The order request is sent only when WeChat is installed; otherwise a toast is
				// shown and nothing is posted.
				if (activity.wxApi.isWXAppInstalled()) {
					HttpClient.postWithParams(AddressManager.resolveUrl("WEIXIN_PAY_URL") + activity.payment_id+"&appNameshopapp-web", null, activity.httpHandler);
				} else {
					activity.showToast("您还未安装微信，请安装微信之后再进行支付。");
				}

				break;
			case 117:// 调用微信或支付宝 根据url区分
			    if(msg.obj!=null){
			    	String string=(String) msg.obj;
			    	Uri uri = Uri.parse(string);
					// For example, a URL with paymentType=weixin_app and paymentId=42 stores both,
					// sets weixinPay true and posts 101.
					activity.paymentType = uri.getQueryParameter("paymentType");
					activity.payment_id = uri.getQueryParameter("paymentId");
					// Any other paymentType posts nothing, but the analytics event below still
					// fires.
					if ("appAlipay".equals(activity.paymentType)) {
						WebDetailOpenNewActivity.weixinPay = false;
						// The follow-up runs in a later pass of this handler, not inline.
						Message message = activity.mHandler.obtainMessage();
						message.what = 100;
						activity.mHandler.sendMessage(message);

					} else if ("weixin_app".equals(activity.paymentType)) {
						WebDetailOpenNewActivity.weixinPay = true;
						Message message = activity.mHandler.obtainMessage();
						message.what = 101;
						activity.mHandler.sendMessage(message);
					}
			    	com.umeng.analytics.MobclickAgent.onEvent(activity, "doPayment", string);
			    }
				break;
			case 1:
				// msg.obj must be the raw Alipay result string, from which PayResult extracts
				// resultStatus.
				PayResult payResult = new PayResult((String) msg.obj);
				/** 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。 */
				/**
				 * 根据payResult的状态码判断支付结果，并加载对应的回调url
				 */
				String statusKey = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(statusKey, "9000")) {
					// Only status 9000 counts as success, and every other status, including a
					// missing one, loads failUrl.
					WebDetailOpenNewActivity.myWebView.loadUrl(activity.successUrl, WebViewUtils.getDefaultHeaders());
				} else {
					WebDetailOpenNewActivity.myWebView.loadUrl(activity.failUrl, WebViewUtils.getDefaultHeaders());
				}
				break;
			case 3:
				Looper.getMainLooper();
				// Code 3 starts a WeChat login request instead of a payment.
				WebDetailOpenNewActivity.myWebView.stopLoading();
				if (activity.wxApi.isWXAppInstalled()) {

					IWXAPI msgApi = WXAPIFactory.createWXAPI(
							Hgj.getInstance(), "YOUR_WECHAT_APP_ID");
					msgApi.registerApp("YOUR_WECHAT_APP_ID");
					final SendAuth.Req req = new SendAuth.Req();
					// snsapi_userinfo requests profile access, and the state string is sent with
					// the request and returned with the WeChat reply.
					req.scope = "snsapi_userinfo";
					req.state = "com_shopapp_h_wechat";
					msgApi.sendReq(req);
				} else {
					activity.showToast("请安装微信客户端");
				}
				break;
			default:
				break;
			}
	}
};
