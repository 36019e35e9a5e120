/*
 * Intercepts WebView downloads and asks the user, on the top activity, whether to open the URL in
 * the default browser. The two button listeners dismiss the dialog through the confirmDialog
 * field.
 */
package com.brinelia.app.weight;

import android.app.Dialog;
import android.content.Context;
import android.webkit.DownloadListener;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.utils.DialogHelper;

/**
 * 文件下载监听器
 */
public class DownloadConfirmListener implements DownloadListener {

	Dialog confirmDialog;
	private Context activity;

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The top activity must be a BaseActivity or null. The cast throws for any other type, and
        // null skips the prompt.
        activity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
	        confirmDialog = DialogHelper.createTwoButtonDialog(false, "确定要打开默认浏览器执行下载操作吗！", activity,
												       			"确定", new DownloadOpenClickListener(this, url),
	                                                           "取消", new DownloadCancelClickListener(this));
	        confirmDialog.show();
        }
	}
}
