/*
 * Receives calls from page JavaScript in WebDetailActivity: a page config that drives the title
 * and navigation bar through the activity's handler, a close request, and an image URL to prepare
 * as the share bitmap. Both image paths store the downloaded bitmap in the static
 * WebDetailActivity.shareBitmap.
 */
package com.brinelia.app.activity;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.Hgj;
import com.brinelia.app.bean.PageConfig;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

class WebDetailJsBridge {
    final WebDetailActivity activity;

    WebDetailJsBridge(WebDetailActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void jsMethod(String param) {
        String pageImg = "";
        PageConfig parsed;
        try {
            parsed = JSONObject.parseObject(param, PageConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // If parsing throws, the call returns above and no handler messages are sent.
            activity.pageConfigModel = parsed;
            if (activity.pageConfigModel != null) {
                activity.pageConfig = activity.pageConfigModel.getShare();
                pageImg = activity.pageConfig.getImg();
            }
            LogUtils.debug(activity.TAG, activity.pageConfig.getSuccess() + "  " + activity.pageConfig.getFailure());
        } catch (Exception e) {
        }
        // the page config is applied to the UI by the activity's handler
        if (activity.pageConfigModel != null
                && !StringUtils.isEmpty(activity.pageConfigModel.getPageTitle())) {
            activity.mHandler.sendEmptyMessage(333);
        }
        if (activity.pageConfigModel != null
                && activity.pageConfigModel.getNaviBarButton() != -1) {
            activity.mHandler.sendEmptyMessage(335);
        }
        if (activity.pageConfigModel != null
                && activity.pageConfigModel.getNaviBarType() != -1) {
            activity.mHandler.sendEmptyMessage(334);
        }
        if (!StringUtils.isEmpty(pageImg)) {
            // The old bitmap is cleared first, so a failed download leaves null rather than a
            // previous page's image. Picasso's get() blocks until the image arrives, which works
            // here because JavaScript interface methods run on a WebView thread, not the main
            // thread.
            WebDetailActivity.shareBitmap = null;
            try {
                WebDetailActivity.shareBitmap = Picasso.with(Hgj.getInstance()).load(pageImg).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void back() {
        Looper.getMainLooper();
        activity.finishs();
    }

    @JavascriptInterface
    public void getDetailImg(String url) {
        // The URL is kept on the activity even when it is empty, replacing the previous page's
        // value.
        activity.detailImageUrl = url;
        if (!StringUtils.isEmpty(activity.detailImageUrl)) {
            WebDetailActivity.shareBitmap = null;
            try {
                WebDetailActivity.shareBitmap = Picasso.with(Hgj.getInstance()).load(activity.detailImageUrl).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
