/*
 * Checks the feedback text on submit: content that is empty, or empty once whitespace is trimmed,
 * shows a prompt toast; anything else is passed to the activity's feedback().
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.StringUtils;

/**
 * 提交点击
 */
class FeedBackSubmitListener implements View.OnClickListener {
	
	final FeedBackActivity activity;
	
	FeedBackSubmitListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(activity.content) || StringUtils.isEmpty(activity.content.trim())) {
			activity.showToast("请输入反馈内容");
		} else {
			activity.feedback();
		}
	}
	
}
