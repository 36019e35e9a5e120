/*
 * Click handler that opens the cart page in the shared web view, first sending users who are not
 * logged in to LoginActivity.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.utils.WebViewUtils;

class CartClickListener implements View.OnClickListener {
	final MobilePayActivity activity;
	
	CartClickListener(MobilePayActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onClick(View v) {
		
		if (!Hgj.getInstance().isLoggedIn()) {
			Intent i = new Intent(activity, LoginActivity.class);
			// When the user is not logged in, the cart address is saved as loginRedirectUrl before
			// login starts with request code 114, and the cart page is not loaded on this tap.
			activity.loginRedirectUrl = AddressManager
					.resolveUrl("CART");
			activity.startActivityForResults(i, 114);
			return;
		}
		
		// myWebView is static and may be null, in which case a logged-in tap does nothing; the
		// referer header is built from the activity's originalUrl.
		if (MobilePayActivity.myWebView != null){
			MobilePayActivity.myWebView.loadUrl(AddressManager.resolveUrl("CART"), WebViewUtils.getHeadersWithReferer(activity.originalUrl));
		}
	}
}
