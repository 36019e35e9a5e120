/*
 * QQ share result callback for InvitationActivity: each outcome is reported as a toast. A cancel
 * shows a fixed text, a success appends the response's text, and an error appends the UiError
 * message.
 */
package com.brinelia.app.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class InvitationQqShareCallback implements IUiListener {

    final InvitationActivity activity;

    InvitationQqShareCallback(InvitationActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
		activity.showToast("取消分享");
	}

	public void onComplete(Object response) {
		activity.showToast("分享成功：" + response.toString());
	}

	public void onError(UiError e) {
		activity.showToast("分享出错：" + e.errorMessage);
	}
}
