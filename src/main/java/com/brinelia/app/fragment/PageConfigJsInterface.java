/*
 * Receives a page-configuration JSON string from JavaScript in the fragment's web view and parses
 * it into the fragment's pageConfigModel. When NewMainActivity is the top activity, belongs to
 * this fragment and has tab 0 selected, it sets or clears the app-wide temporary favorite shop
 * name and signals the activity. It then copies the share section into the fragment's pageConfig.
 * When that section names an image, the image is downloaded synchronously with Picasso into the
 * static BaseFragment.shareBitmap, which all fragments share.
 */
package com.brinelia.app.fragment;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.MainActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.bean.PageConfig;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

public class PageConfigJsInterface {

    final BaseFragment fragment;


    public PageConfigJsInterface(BaseFragment paramBaseFragment) {
        this.fragment = paramBaseFragment;
    }

    @JavascriptInterface
    public void jsMethod(String paramString) {

        // shopName receives the share image URL from getImg(). It stays empty when parsing fails
        // or there is no share section, and then no download is attempted.
        String shopName = "";
        try {
            fragment.pageConfigModel = JSONObject.parseObject(paramString, PageConfig.class);
            // Only when NewMainActivity is on top with tab 0 selected is the temporary favorite shop
            // name set or cleared and the activity notified.
            if ((this.fragment.pageConfigModel != null)
                    && (!StringUtils.isEmpty(fragment.pageConfigModel.getShopInfo()))
                    && (ActivityStack.getInstance().getTopActivity().getClass() == NewMainActivity.class)
                    && (ActivityStack.getInstance().getTopActivity() == fragment.getActivity())
                    && (((NewMainActivity) fragment.getActivity()).getTabSelected(0))) {
                NewMainActivity localMainActivity = (NewMainActivity) ActivityStack.getInstance()
                        .getTopActivity();

                // A non-empty shop info string becomes the temporary favorite shop name. Message 0
                // to the activity's selectHandler then signals the change, and isFirstInit is
                // cleared.
                Hgj.getInstance().setTempFavShopName(fragment.pageConfigModel.getShopInfo());
                localMainActivity.selectHandler.sendEmptyMessage(0);
                MainActivity.isFirstInit = false;
            } else if ((ActivityStack.getInstance().getTopActivity().getClass() == NewMainActivity.class)
                    && (ActivityStack.getInstance().getTopActivity() == fragment.getActivity())
                    && (((NewMainActivity) fragment.getActivity()).getTabSelected(0))) {

                // Same activity and tab checks but without shop info: the temporary name is reset
                // to an empty string before the same message 0 and isFirstInit reset.
                Hgj.getInstance().setTempFavShopName("");
                NewMainActivity localMainActivity = (NewMainActivity) ActivityStack.getInstance()
                        .getTopActivity();
                localMainActivity.selectHandler.sendEmptyMessage(0);
                MainActivity.isFirstInit = false;
            }
            if (this.fragment.pageConfigModel != null) {
                this.fragment.pageConfig = this.fragment.pageConfigModel.getShare();
                if (this.fragment.pageConfig != null) {
                    shopName = this.fragment.pageConfig.getImg();

                    LogUtils.debug(fragment.TAG, this.fragment.pageConfig.getHref());
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or the activity checks is only printed. The image step
            // below still runs with whatever shopName was set before the failure.
            e.printStackTrace();
        }


        if (!StringUtils.isEmpty(shopName)) {
            // Clearing first means a failed download leaves shareBitmap null instead of an image
            // from an earlier page.
            BaseFragment.shareBitmap = null;
            try {
                // Picasso's get() blocks until the image is loaded. This is possible because
                // JavascriptInterface methods are called on the web view's bridge thread, not the
                // UI thread.
                BaseFragment.shareBitmap = Picasso.with(Hgj.getInstance()).load(shopName).get();
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }
}
