/*
 * Carries a service class and a callback so that, when run, the service looked up from AlibabaSDK
 * for that class is passed to the callback's onSuccess.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.sdk.android.callback.ResultCallback;

final class ServiceCallbackRunner implements Runnable {

    final Class              serviceClass;
    final ResultCallback callback;

    ServiceCallbackRunner(Class serviceClass, ResultCallback callback) {
        this.serviceClass = serviceClass;
        this.callback = callback;
        // references the Nuwa Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public final void run() {
        Object service = AlibabaSDK.getService(serviceClass);
        callback.onSuccess(service);
    }
}
