/*
 * Methods exposed to page JavaScript that let a web page close MobilePayActivity, supply a detail
 * image, and push a JSON page config. Incoming values are written into fields on the activity.
 * Images are fetched synchronously with Picasso into the static shareBitmap, so whichever method
 * finishes a fetch last sets the bitmap.
 */
package com.brinelia.app.activity;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.Hgj;
import com.brinelia.app.bean.PageConfig;
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

class JsBridge {
	final MobilePayActivity activity;
	
	private JsBridge(MobilePayActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	JsBridge(MobilePayActivity activity,PlaceholderResponseHandler myHandler){
		this(activity);
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@JavascriptInterface
	public void back() {
		Looper.getMainLooper();
		activity.finishs();
	}

	@JavascriptInterface
	public void getDetailImg(String Url) {
		activity.detailImageUrl = Url;
		if (StringUtils.isEmpty(activity.detailImageUrl)) {

		} else {
			// shareBitmap is cleared before the fetch, so a failed download leaves it null rather
			// than holding an earlier page's image.
			MobilePayActivity.shareBitmap = null;
			try {
				MobilePayActivity.shareBitmap = Picasso.with(Hgj.getInstance()).load(activity.detailImageUrl).get();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@JavascriptInterface
	public void jsMethod(String json) {
		String img = "";
		PageConfig parsed;
		try {
			parsed = JSONObject.parseObject(json, PageConfig.class);
		} catch (Exception e) {
			return;
		}
		try {
			// A parse failure returns above, so no stale pageConfigModel reaches the title.
			activity.pageConfigModel = parsed;
			if (activity.pageConfigModel != null) {
				// A config without a share block makes getImg throw; the empty catch swallows it
				// and img stays empty, so no image download follows.
				activity.pageConfig = activity.pageConfigModel.getShare();
				img = activity.pageConfig.getImg();
			}
		} catch (Exception e) {
		}
		
		if (activity.pageConfigModel != null && !StringUtils.isEmpty(activity.pageConfigModel.getPageTitle())){
			// Message 333 reaches the activity's handler only when the parsed config has a
			// non-empty page title.
			activity.mHandler.sendEmptyMessage(333);
		}
		
		if (StringUtils.isEmpty(img)) {
		} else {
			MobilePayActivity.shareBitmap = null;
			try {
				MobilePayActivity.shareBitmap = Picasso.with(Hgj.getInstance()).load(img).get();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
