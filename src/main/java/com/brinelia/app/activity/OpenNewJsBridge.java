/*
 * Methods the detail page's javascript can call: closing the screen, handing over a detail image,
 * and handing over a JSON page config. Config values are stored on the activity and announced to
 * its handler by message codes; images are downloaded synchronously with Picasso into the static
 * shareBitmap.
 */
package com.brinelia.app.activity;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.Hgj;
import com.brinelia.app.bean.PageConfig;
import com.brinelia.utils.StringUtils;

/**
 * 与轻应用的javascript交互
 */
class OpenNewJsBridge {

    final WebDetailOpenNewActivity activity;

    OpenNewJsBridge(WebDetailOpenNewActivity activity)
    {
    	this.activity=activity;
    }
    
	/**
	 * 关闭当前页面
	 */
	@JavascriptInterface
	public void back() {

		Looper.getMainLooper();
		activity.finishs();
	}

	/**
	 * 
	 * 接收详情页图片地址并加载分享图片
	 * 
	 * @param imgs
	 */
	@JavascriptInterface
	public void getDetailImg(final String imgs) {
		activity.detailImageUrl = imgs;
		if (!StringUtils.isEmpty(activity.detailImageUrl)) {
			// Cleared first, so a failed download leaves no picture from an earlier page.
			WebDetailOpenNewActivity.shareBitmap = null;
			// 同步获取网络上的图片
			try {
				WebDetailOpenNewActivity.shareBitmap = com.squareup.picasso.Picasso
						.with(Hgj.getInstance())
						.load(activity.detailImageUrl).get();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 与轻应用的javascript交互 分享使用
	 */
	@JavascriptInterface
	public void jsMethod(final String config) {
		String image = "";
		PageConfig parsed;
		try {
			parsed = JSONObject.parseObject(config, PageConfig.class);
		} catch (Exception e) {
			return;
		}
		// If parsing throws, the call returns above and no handler messages are sent.
		try {
			activity.pageConfigModel = parsed;
			// When parsing yields null, no field below is read and no message is sent; a config
			// without a share part leaves image empty.
			if(activity.pageConfigModel != null){
				activity.pageConfig = activity.pageConfigModel.getShare();
				image = activity.pageConfig.getImg();
			}
		} catch (Exception e) {
		}
		// Each message goes out only for a field the config sets: a non-empty title, or a button
		// or bar type other than -1.
		if(activity.pageConfigModel !=null && !StringUtils.isEmpty(activity.pageConfigModel.getPageTitle())){
			activity.mHandler.sendEmptyMessage(333);
		}
		if(activity.pageConfigModel != null && activity.pageConfigModel.getNaviBarButton() != -1){
			activity.mHandler.sendEmptyMessage(335);
		}
		if(activity.pageConfigModel != null && activity.pageConfigModel.getNaviBarType() != -1){
			activity.mHandler.sendEmptyMessage(334);
		}
		// Without a share image the previous shareBitmap is kept.
		if (!StringUtils.isEmpty(image)) {
			WebDetailOpenNewActivity.shareBitmap = null;
			// 同步获取网络上的图片
			try {
				WebDetailOpenNewActivity.shareBitmap = com.squareup.picasso.Picasso.with(Hgj.getInstance()).load(image).get();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
};
