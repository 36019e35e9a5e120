/*
 * Handler for RedPackageActivity that, on message 301, fills pageConfig with share content for one
 * listed red packet and then opens the share menu.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.app.bean.ShareContent;
import com.brinelia.h.bean.redpacket.ActivityItem;

class RedPackageHandler extends Handler {
	final RedPackageActivity activity;
	
	RedPackageHandler(RedPackageActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 301: 
				// msg.obj must be an Integer index into redPacketAddeds; a new ShareContent
				// replaces any earlier one. Messages with other what values are ignored.
				int position = (Integer) msg.obj;
				final ActivityItem item = activity.redPacketAddeds.get(position);
				activity.pageConfig = new ShareContent();
				String title = item.getName();
				// The link is the REDPACKET_GET address plus the item's id, e.g. id 42 gives
				// "...?activityId=42"; the description embeds getAmountSum() in a fixed Chinese
				// promotional sentence.
				final String url = AddressManager.resolveUrl("REDPACKET_GET") + "?activityId="
						+ item.getActivityId();
				activity.pageConfig.setDesc("立即领取"+item.getAmountSum()+"元红包，购 go go！");
				activity.pageConfig.setHref(url);
				activity.pageConfig.setImg("http://img001.example/public/images/02/10/09/24c7a31a1eb93aebc847d17f56185346b5007686.png");
				activity.pageConfig.setTitle(title);
				
				activity.showAllShareMenu();
				
				break;
		}
	}
}
