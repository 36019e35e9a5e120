/*
 * Runs on the activity's handler and carries out payment, login, cart and title actions based on
 * message codes. A payment link arriving as 117 is parsed for paymentType and paymentId, which are
 * stored on the activity and set the static weixinPay flag. The handler then posts 100 or 101 to
 * activity.mHandler, which posts the order URL to the server with activity.httpHandler as the
 * callback. The Alipay result later arrives as message 1 and sends the web view to successUrl or
 * failUrl.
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
 * Dispatches on msg.what. 1 is the Alipay result and 117 a payment link. 100 and 101 request
 * Alipay and WeChat orders, 3 starts WeChat login, 16 opens the cart, and 333 refreshes the title.
 */
class PayResultHandler extends Handler {
    final MobilePayActivity activity;

    PayResultHandler(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be the result string returned by PayTask.pay. PayResult extracts
                // its resultStatus from that string.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Only a status of exactly "9000" loads successUrl. Any other value, including
                // null, loads failUrl. Both URLs come from the last order response that had status
                // 200.
                if (TextUtils.equals(resultStatus, "9000")) {
                    MobilePayActivity.myWebView.loadUrl((MobilePayActivity.successUrl), WebViewUtils
                            .getDefaultHeaders());
                } else {
                    MobilePayActivity.myWebView.loadUrl(MobilePayActivity.failUrl, WebViewUtils.getDefaultHeaders());
                }
                break;
            }
            case 117: {
                // A null obj is ignored entirely, including the analytics event below.
                if (msg.obj != null) {
                    String url = (String) msg.obj;
                    Uri uri = Uri.parse(url);
                    // Each value is null when the link lacks that parameter. payment_id is later
                    // appended to the order URL as it is.
                    activity.paymentType = uri.getQueryParameter("paymentType");
                    activity.payment_id = uri.getQueryParameter("paymentId");
                    // Any paymentType other than these two, or a missing one, loads the link
                    // itself in the web view unchanged, e.g. paymentType=bank.
                    if ("appAlipay".equals(activity.paymentType)) {
                        // The flag is set before the order request is posted, because the response
                        // handler reads it to pick the Alipay or WeChat route.
                        MobilePayActivity.weixinPay = false;
                        // Sending through the handler queue defers the order request until after
                        // this message has been fully handled.
                        Message msg2 = activity.mHandler.obtainMessage();
                        msg2.what = 100;
                        activity.mHandler.sendMessage(msg2);
                    } else if ("weixin_app".equals(activity.paymentType)) {
                        MobilePayActivity.weixinPay = true;
                        Message message2 = activity.mHandler.obtainMessage();
                        message2.what = 101;
                        activity.mHandler.sendMessage(message2);
                    } else {
                        MobilePayActivity.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
                    }
                    // 统计
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "doPayment", url);
                }
                break;
            }
            case 100: {
                // Stops the current page load before posting the order. The order URL is the
                // resolved ALIM_PAY_URL plus the payment id and a fixed suffix, sent with null
                // params.
                MobilePayActivity.myWebView.stopLoading();
                HttpClient.postWithParams(
                        AddressManager.resolveUrl("ALIM_PAY_URL")
                                + activity.payment_id + "&appNameexampleapp-web", null, activity.httpHandler);
                break;
            }
            case 101: {
                MobilePayActivity.myWebView.stopLoading();
                // If the WeChat app is not installed, no order request is made and only a toast is
                // shown.
                if (activity.wxApi.isWXAppInstalled()) {
                    HttpClient.postWithParams(
                            AddressManager.resolveUrl("WEIXIN_PAY_URL")
                                    + activity.payment_id + "&appNameexampleapp-web", null, activity.httpHandler);
                } else {
                    activity.showToast("您还未安装微信，请安装微信之后再进行支付。");
                }
                break;
            }
            case 3: {
                Looper.getMainLooper();
                MobilePayActivity.myWebView.stopLoading();
                // Sends a WeChat login authorization request with scope snsapi_userinfo and a
                // fixed state. A separate IWXAPI is created and registered for this request, and
                // activity.wxApi is used only for the install check here. The reply is not handled
                // in this class.
                if (activity.wxApi.isWXAppInstalled()) {
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(Hgj.getInstance(),
                            "YOUR_WECHAT_APP_ID");
                    wxapi.registerApp("YOUR_WECHAT_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "com_example_app_wechat";
                    wxapi.sendReq(req);
                } else {
                    activity.showToast("请安装微信客户端");
                }
                break;
            }
            case 16: {
                // A CART link in the page opens the cart as the title bar's cart button does.
                new CartClickListener(activity).onClick(null);
                break;
            }
            case 333: {
                try {
                    // pageConfigModel may be null or fail to give a title. Any exception is logged
                    // and the title is left unchanged.
                    activity.view_title.setText(activity.pageConfigModel
                            .getPageTitle());
                } catch (Exception e) {
                    LogUtils.error(activity.TAG, e.getMessage());
                }
                break;
            }
            default:
                break;
        }

    }
}
