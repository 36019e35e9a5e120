/*
 * Dispatches the detail screen's messages by code. A payment takes three steps. Code 117 parses
 * the payment page URL and posts 100 for Alipay or 101 for WeChat. Those codes post the payment
 * request, and activity.httpHandler receives the reply. Code 1 then loads the success or failure
 * page. Codes 333 to 335 refresh the title bar from pageConfigModel, 16 opens the cart, and 3
 * starts WeChat login.
 */
package com.brinelia.app.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.h.device.PayResult;
import com.brinelia.h.net.HttpClient;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.WebViewUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WebDetailHandler extends Handler {
    final WebDetailActivity activity;

    WebDetailHandler(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }


    public void handleMessage(Message msg) {
        switch (msg.what) {
            // msg.obj is the raw result string that AlipayTask posts. PayResponseHandler stored
            // successUrl and failUrl from the payment request's reply.
            case 1:
                // "9000" is the Alipay result status for a successful payment
                if (TextUtils.equals(new PayResult((String) msg.obj).getResultStatus(), "9000")) {
                    WebDetailActivity.myWebView.loadUrl(WebDetailActivity.successUrl, WebViewUtils.getDefaultHeaders());
                } else {
                    WebDetailActivity.myWebView.loadUrl(WebDetailActivity.failUrl, WebViewUtils.getDefaultHeaders());
                }
                break;
            // msg.obj carries the payment page URL. For example,
            // "...?paymentType=weixin_app&paymentId=42" sets weixinPay true, stores payment_id
            // "42" and posts code 101. Any other paymentType posts nothing, but the analytics
            // event is still logged.
            case 117:
                String url;
                if (msg.obj != null) {
                    url = (String) msg.obj;
                    Uri uri = Uri.parse(url);
                    activity.paymentType = uri.getQueryParameter("paymentType");
                    activity.payment_id = uri.getQueryParameter("paymentId");
                    if ("appAlipay".equals(activity.paymentType)) {
                        WebDetailActivity.weixinPay = false;
                        Message message = activity.mHandler.obtainMessage();
                        message.what = 100;
                        activity.mHandler.sendMessage(message);
                    } else if ("weixin_app".equals(activity.paymentType)) {
                        WebDetailActivity.weixinPay = true;
                        Message message = activity.mHandler.obtainMessage();
                        message.what = 101;
                        activity.mHandler.sendMessage(message);

                    }
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "doPayment", url);

                }
                break;
            case 16:
                // A CART link in the page opens the cart as the title bar's cart button does.
                new WebDetailCartClickListener(activity).onClick(null);
                break;
            // Codes 333 to 335 read pageConfigModel, which onPageFinished resets to null. A
            // message handled then throws inside the try and is only logged.
            case 333:
                try {
                    activity.view_title.setText(activity.pageConfigModel.getPageTitle());
                } catch (Exception e) {
                    LogUtils.error(activity.TAG, e.getMessage());
                }
                break;
            case 334:
                try {
                    activity.checkTitleHeader(activity.pageConfigModel.getNaviBarType());
                } catch (Exception e) {
                    LogUtils.error(activity.TAG, e.getMessage());
                }
                break;
            case 335:
                try {
                    activity.checkTitle(activity.pageConfigModel.getNaviBarButton());
                } catch (Exception e) {
                    LogUtils.error(activity.TAG, e.getMessage());
                }
                break;
            case 100:
                // The current page load stops before the order request is sent. With payment_id
                // "42", the request goes to the resolved ALIM_PAY_URL followed by
                // "42&appNamehuigujia-web".
                WebDetailActivity.myWebView.stopLoading();
                HttpClient.postWithParams(AddressManager.resolveUrl("ALIM_PAY_URL") + activity.payment_id + "&appNamehuigujia-web", null, activity.httpHandler);
                break;
            case 101:
                WebDetailActivity.myWebView.stopLoading();
                // Without WeChat installed, no request is sent and the user sees only a toast.
                if (activity.wxApi.isWXAppInstalled()) {
                    HttpClient.postWithParams(AddressManager.resolveUrl("WEIXIN_PAY_URL") + activity.payment_id + "&appNamehuigujia-web", null, activity.httpHandler);
                } else {
                    activity.showToast("您还未安装微信，请安装微信之后再进行支付。");
                }
                break;
            // WebDetailViewClient sends this code when the page requests getWxCode.do. It asks
            // WeChat for user-info authorization, and WeChat returns the state string with its
            // answer.
            case 3:
                Looper looper = Looper.getMainLooper();
                WebDetailActivity.myWebView.stopLoading();
                if (activity.wxApi.isWXAppInstalled()) {
                    IWXAPI api = WXAPIFactory.createWXAPI(Hgj.getInstance(), "WECHAT_APP_ID");
                    api.registerApp("WECHAT_APP_ID");

                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "com_brinelia_h_wechat";
                    api.sendReq(req);
                } else {
                    activity.showToast("请安装微信客户端");
                }
                break;
        }
    }
}
