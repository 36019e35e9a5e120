/*
 * Handles the response to a first-page all-goods search for GoodsSearchActivity. A status of 200
 * decodes the data object as an ItemLibPage and makes its item list the activity's goodsAddModels.
 * It then switches between the result and no-result layouts and sets a new GoodsAdapter over that
 * list on result_list. The loading footer is inflated and attached on the first search only and
 * shared with later ones. AllGoodsPageHandler later appends further pages to the same
 * goodsAddModels list and uses this footer, and onFinish dismisses the loading dialog whatever the
 * outcome.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.R;
import com.brinelia.app.adapter.GoodsAdapter;
import com.brinelia.h.f.item.ItemLibPage;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class SearchAllResultHandler extends ResponseHandler {
    final GoodsSearchActivity activity;

    SearchAllResultHandler(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    // 服务器成功响应请求时的调用
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        String response = "";
        if (responseBody != null)
            try {
                response = new String(responseBody, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                response = new String(responseBody);
            }

        try {
            if (JSONObject.parseObject(response).getIntValue("status") != 200) {
                // A server-reported error shows msg and keeps the previous results and layouts on
                // screen.
                activity.showToast(JSONObject.parseObject(response).get("msg").toString());
                return;
            } else {
                String data = JSONObject.parseObject(response).get("data").toString();
                activity.goodsAllModel = JSONObject.parseObject(data, ItemLibPage.class);
                if (activity.goodsAllModel != null) {
                    // Replaces the list reference, so pages accumulated by an earlier search are
                    // not carried into the new adapter.
                    activity.goodsAddModels = activity.goodsAllModel.getItemLibs();
                    // Both branches hide hold_view; the item count decides only whether the result
                    // layout or the no-result layout is shown.
                    if (activity.goodsAddModels.size() <= 0) {
                        activity.hold_view.setVisibility(View.GONE);
                        activity.result_layout.setVisibility(View.GONE);
                        activity.no_result_layout.setVisibility(View.VISIBLE);
                    } else {
                        activity.hold_view.setVisibility(View.GONE);
                        activity.result_layout.setVisibility(View.VISIBLE);
                        activity.no_result_layout.setVisibility(View.GONE);
                    }

                    // The adapter holds the same list object as goodsAddModels, which lets
                    // AllGoodsPageHandler add later pages by appending to it and calling
                    // notifyDataSetChanged.
                    activity.goodsModelListAdapter = new GoodsAdapter(activity.getApplication(), activity.goodsAddModels, activity.goodsAllModel.getPhpCdnDomain(), true);

                    // The footer may already exist from an earlier search of either kind, because
                    // both result handlers store it in the same activity fields.
                    if (activity.view_goods_footer == null) {
                        activity.view_goods_footer = activity.getLayoutInflater().inflate(R.layout.header_loading_layout, null);
                        activity.view_goods_footer.setEnabled(false);
                        activity.view_footer_text = (TextView) activity.view_goods_footer.findViewById(R.id.view_footer_text);
                        activity.foot_loading = (LinearLayout) activity.view_goods_footer.findViewById(R.id.foot_loading);
                        activity.foot_content = (LinearLayout) activity.view_goods_footer.findViewById(R.id.foot_content);
                        activity.view_goods_footer.setVisibility(View.GONE);
                        activity.result_list.addFooterView(activity.view_goods_footer, null, true);
                    }
                    // Only a one-page result marks the end right away, e.g. 8 items gives
                    // 共8款商品，没有更多了. Unlike the paging handlers, this branch does not touch
                    // foot_content or foot_loading.
                    if (activity.goodsAllModel != null && activity.goodsAllModel.getParam().getTotalPage() == 1) {
                        activity.view_footer_text.setText("共" + activity.goodsAllModel.getItemLibs().size() + "款商品，没有更多了");
                        activity.view_goods_footer.setVisibility(View.VISIBLE);
                    }
                    activity.result_list.setAdapter(activity.goodsModelListAdapter);
                }
            }
        } catch (com.alibaba.fastjson.JSONException jsonException) {
            activity.showToast("请求出现错误 : 数据异常");
        } catch (Exception e) {
            activity.showToast("遇到问题了，请稍后重试！");
        }
    }

    // 服务器响应失败时的调用
    @Override
    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
        super.onFailure(i, headers, responseBody, throwable);
        activity.showToast("请求出现问题");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after success and failure alike, so the loading dialog is dismissed in both cases.
        activity.dismissLoadingDialog();
    }
}
