package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's PayTask. Billing is not rebuilt: every order is answered unpaid, as if
 * the user had cancelled (resultStatus 6001), in Alipay's result format, without blocking.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={6001};memo={支付宝不可用，订单未支付};result={}";
    }
}
