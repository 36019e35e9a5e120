/*
 * Receives the QQ share callbacks and reports each outcome as a toast. Only a completed share also
 * closes the activity's share dialog.
 */
package com.brinelia.app.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareAuthListener implements IUiListener {
    final MobilePayActivity activity;

    ShareAuthListener(MobilePayActivity mobilePayActivity) {
        this.activity = mobilePayActivity;
    }

    @Override
    public void onCancel() {
        activity.showToast("取消分享");
    }

    @Override
    public void onComplete(Object o) {
        // o must be non-null here, because toString is called on it.
        activity.showToast("分享成功：" + o.toString());
        activity.shareDialog.dismiss();
    }

    @Override
    public void onError(UiError d) {
        activity.showToast("分享出错：" + d.errorMessage);
    }
}
