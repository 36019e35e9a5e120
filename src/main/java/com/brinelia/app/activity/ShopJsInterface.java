/*
 * Bridge whose @JavascriptInterface methods the shop page's JavaScript calls: back closes
 * ShopActivity, while getDetailImg and jsMethod download an image into the static
 * ShopActivity.shareBitmap. WebView runs these calls on its own background thread, which lets
 * Picasso's blocking get() be used directly.
 */
package com.brinelia.app.activity;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.Hgj;
import com.brinelia.app.bean.PageConfig;
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

class ShopJsInterface {
	final ShopActivity activity;

	ShopJsInterface(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	@JavascriptInterface
	public void back() {
		Looper.getMainLooper();
		activity.finishs();
	}

	@JavascriptInterface
	public void getDetailImg(String imageUrl) {
		activity.detailImageUrl = imageUrl;
		if (!StringUtils.isEmpty(activity.detailImageUrl)) {
			// Cleared before loading so a failed download leaves null rather than an earlier
			// page's image.
			ShopActivity.shareBitmap = null;
			try {
				ShopActivity.shareBitmap = Picasso
						.with(Hgj.getInstance()).load(activity.detailImageUrl)
						.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@JavascriptInterface
	public void jsMethod(String json) {
		String shareImage = "";
		try {
			// If the config has no share section, pageConfig becomes null and the getImg call
			// throws into the catch below.
			PageConfig config = JSONObject.parseObject(json, PageConfig.class);
			if (config != null) {
				activity.pageConfig = config.getShare();
				shareImage = activity.pageConfig.getImg();
			} else {
				shareImage = "";
			}
		} catch (Exception e) {
			// a malformed page config leaves the share image empty
		}
		if (!StringUtils.isEmpty(shareImage)) {
			ShopActivity.shareBitmap = null;
			try {
				ShopActivity.shareBitmap = Picasso
						.with(Hgj.getInstance())
						.load(shareImage).get();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
