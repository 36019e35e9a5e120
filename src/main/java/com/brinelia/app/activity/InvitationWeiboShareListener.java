/*
 * Click handler that starts WBShareActivity with four intent extras, title, desc, targetUrl and
 * appName, through the activity's startActivitys. The title and targetUrl come from the invitation
 * screen, while the description and app name are fixed strings.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

class InvitationWeiboShareListener implements View.OnClickListener {

    final InvitationActivity activity;

    InvitationWeiboShareListener(InvitationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
		Intent weiboIntent = new Intent(activity.mContext, WBShareActivity.class);
		weiboIntent.putExtra("title", activity.title);
		weiboIntent.putExtra("desc", "乐购星，惠及天下百姓。");
		weiboIntent.putExtra("targetUrl", activity.invitaionTargetUrl);
		weiboIntent.putExtra("appName", "乐购星");
		activity.startActivitys(weiboIntent);
	}
}
