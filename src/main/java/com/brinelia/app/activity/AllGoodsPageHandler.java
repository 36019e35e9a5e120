/*
 * Handles the response to a next-page request for the all-goods search results, which
 * SearchScrollListener starts. It reads and writes the paging state kept on that listener's
 * GoodsSearchActivity. A status of 200 decodes the data object as an ItemLibPage and appends its
 * items to the activity's accumulated list, then refreshes the adapter. If this was the last page,
 * it also shows an end-of-list footer with the running total. A server-reported error or a
 * transport failure hides the footer and steps pageNo back by one, undoing the increment the
 * scroll listener made before sending the request.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.f.item.ItemLibPage;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class AllGoodsPageHandler extends ResponseHandler {
    final SearchScrollListener parent;

    AllGoodsPageHandler(SearchScrollListener parent) {
        this.parent = parent;
    }

    // 服务器成功响应请求时的调用
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        String response = "";
        if (responseBody != null)
            try {
                // Decodes as UTF-8; the platform-charset fallback runs only if UTF-8 is reported
                // unsupported.
                response = new String(responseBody, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                response = new String(responseBody);
            }

        try {
            if (JSONObject.parseObject(response).getIntValue("status") != 200) {
                parent.activity.view_goods_footer.setVisibility(View.GONE);
                // Rolls back the page increment, so the next scroll to the bottom asks for the
                // same page again.
                parent.activity.pageNo--;
                parent.activity.showToast(JSONObject.parseObject(response).get("msg").toString());
                return;
            } else {
                String data = JSONObject.parseObject(response).get("data").toString();
                parent.activity.goodsAllModel = JSONObject.parseObject(data, ItemLibPage.class);
                if (parent.activity.goodsAllModel != null) {
                    // pageNo is zero-based, so with totalPage 3 the response for pageNo 2 is the
                    // last one. The total is full pages before it plus this page's items: pageSize
                    // "20", pageNo 2 and 7 items gives 20*2+7 = 47.
                    if (parent.activity.goodsAllModel.getParam().getTotalPage() == parent.activity.pageNo + 1) {
                        parent.activity.view_footer_text.setText("共" + (Integer.valueOf(parent.activity.pageSize) * parent.activity.pageNo + parent.activity.goodsAllModel.getItemLibs().size()) + "款商品，没有更多了");
                        parent.activity.view_goods_footer.setVisibility(View.VISIBLE);
                        parent.activity.foot_content.setVisibility(View.VISIBLE);
                        parent.activity.foot_loading.setVisibility(View.GONE);
                    }
                    // Appends instead of replacing, because goodsAddModels is the list
                    // SearchAllResultHandler gave the adapter; notifyDataSetChanged then shows the
                    // new rows after the old ones.
                    parent.activity.goodsAddModels.addAll(parent.activity.goodsAllModel.getItemLibs());
                    parent.activity.goodsModelListAdapter.notifyDataSetChanged();
                }
            }
        } catch (com.alibaba.fastjson.JSONException jsonException) {
            parent.activity.showToast("请求出现错误 : 数据异常");
        } catch (Exception e) {
            parent.activity.showToast("遇到问题了，请稍后重试！");
        }
    }

    // 服务器响应失败时的调用
    @Override
    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
        super.onFailure(i, headers, responseBody, throwable);
        parent.activity.showToast("请求出现问题");
        parent.activity.view_goods_footer.setVisibility(View.GONE);
        parent.activity.pageNo--;
    }


}
