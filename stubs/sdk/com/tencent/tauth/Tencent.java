package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the QQ connect SDK's Tencent. QQ itself is not reachable from here: a share is
 * answered on the main Looper with onError "未安装QQ" (QQ not installed) when the PackageManager
 * lacks QQ, and otherwise with onCancel, as nothing was shared. No QQ screen is ever started, so
 * there is never a result to hand on.
 */
public class Tencent {
    Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(activity, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(activity, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void answer(Activity activity, final IUiListener listener) {
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        final boolean qq = installed;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (qq) {
                listener.onCancel();
            } else {
                listener.onError(new UiError("未安装QQ"));
            }
        });
    }
}
