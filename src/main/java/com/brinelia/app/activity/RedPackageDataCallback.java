/*
 * Applies a page of red packet usage data from the server to the data screen. Every successful
 * reply first ends the pull-to-refresh and dismisses the loading dialog. A 200 status is parsed
 * into a UsagePage: its items replace the list on page 1 or are appended on later pages, and the
 * footer then shows whether more remain. Failures roll back the page number that the scroll
 * listener advanced, so the same page is asked for next time.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.bean.redpacket.UsagePage;
import com.brinelia.h.net.ResponseCallback;

class RedPackageDataCallback implements ResponseCallback {

    final RedPackageDataActivity activity;

    RedPackageDataCallback(RedPackageDataActivity paramRedPackageDataActivity) {
        this.activity = paramRedPackageDataActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void success(ApiResponse response) {
        activity.mPtrFrame.refreshComplete();
        activity.dismissLoadingDialog();
        if (response.getStatus() != 200) {
            activity.showToast(response.getMsg());
        } else {
            // Data that cannot be read is a failed load.
            try {
                // A parse error is sent through failed so that the page number is rolled back just
                // as on a network failure.
                activity.redPackageData = JSONObject.parseObject(response.getData(), UsagePage.class);
            } catch (Exception e) {
                e.printStackTrace();
                failed("请求出现错误 : 数据异常");
                return;
            }
            // Page 1 replaces the old items; a first page with no total or no items shows the
            // no-result layout and hides the list.
            if (activity.curPage == 1) {
                if ((activity.redPackageData.getTotalNum() > 0) && (activity.redPackageData.getData().size() > 0)) {
                    activity.no_result_layout.setVisibility(View.GONE);
                    activity.list.setVisibility(View.VISIBLE);
                    // removeAll with the list itself as its argument empties the list before the
                    // new page is added.
                    activity.lists.removeAll(activity.lists);
                    activity.lists.addAll(activity.redPackageData.getData());
                    activity.redPackageDataListAdapter.notifyDataSetChanged();
                } else {
                    activity.no_result_layout.setVisibility(View.VISIBLE);
                    activity.list.setVisibility(View.GONE);
                }
            } else {
                // A later page that comes back empty leaves the list and its visibility as they
                // were.
                if ((activity.redPackageData.getTotalNum() > 0) && (activity.redPackageData.getData().size() > 0)) {
                    activity.no_result_layout.setVisibility(View.GONE);
                    activity.list.setVisibility(View.VISIBLE);
                    activity.lists.addAll(activity.redPackageData.getData());
                    activity.redPackageDataListAdapter.notifyDataSetChanged();
                }
            }
            activity.foot_loading.setVisibility(View.GONE);
            // Once the list holds as many items as the reported total, e.g. 20 of 20, the footer
            // says there are no more; with 10 of 20 it says loading is complete.
            if (activity.lists.size() >= activity.redPackageData.getTotalNum()) {
                activity.view_goods_footer.setVisibility(View.VISIBLE);
                activity.view_footer_text.setVisibility(View.VISIBLE);
                activity.view_footer_text.setText("没有更多了");
            } else {
                activity.view_goods_footer.setVisibility(View.VISIBLE);
                activity.view_footer_text.setText("加载完成");
            }
        }
    }

    @Override
    public void success(ApiResponse response, int position) {
        activity.dismissLoadingDialog();
        activity.mPtrFrame.refreshComplete();
    }

    @Override
    public void failed(String msg) {
        activity.showToast(msg);
        activity.mPtrFrame.refreshComplete();
        activity.dismissLoadingDialog();
        activity.foot_loading.setVisibility(View.GONE);
        // Page 1 is never rolled back; a failed later page steps back one so that the next scroll
        // asks for it again.
        if (activity.curPage > 1) {
            activity.curPage--;
        }
    }
}
