/*
 * Opens WebDetailActivity for a tapped news item, passing a URL built from the item's web domain
 * and link.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinelia.app.AddressManager;
import com.brinelia.h.f.message.NewsItem;
import com.brinelia.utils.StringUtils;

class MessageWebItemClickListener implements AdapterView.OnItemClickListener{

	final MessageSecondaryActivity activity;
	
	MessageWebItemClickListener(MessageSecondaryActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Intent intent = new Intent(this.activity,WebDetailActivity.class);
    	String WebDomain = ((NewsItem)this.activity.messageListItemModels.get(position)).getWebDomain();
		String link = ((NewsItem)this.activity.messageListItemModels.get(position)).getLink();
    	String url = "";
		// A set web domain is put in front of the link. Otherwise a link not starting with http
		// (https also matches) gets the configured host URL in front, a full link is used as is,
		// and with neither the URL stays empty.
		if (!StringUtils.isEmpty(WebDomain)){
			url =  WebDomain + link;
		}else if (!StringUtils.isEmpty(link)){
			if (!link.startsWith("http")){
				// 拼接静态页面地址
				url = AddressManager.getAddressConfig().getHost_url() + link;
			}else {
				url = link;
			}
		}
    	// Double slashes (but the scheme's "://") collapse and repeated wap segments merge:
    	// "a//wap/wap/x" becomes "a/wap/x".
    	intent.putExtra("url",url.replaceAll("(?<!:)//", "/").replaceAll("wap/wap", "wap").replaceAll("wap//wap", "wap"));
    	this.activity.startActivitys(intent);
    }
	
}
