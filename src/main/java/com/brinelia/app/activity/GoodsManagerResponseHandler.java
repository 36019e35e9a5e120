/*
 * Handles the response to a goods-list request for GoodsManagerActivity and rebuilds that
 * activity's list from the first page. A status of 200 decodes the data object as an
 * ItemListResult and stores it and its item list on the activity. It then builds a fresh
 * ProductAdapter3 over that list, sets its member mode from the current category's isPromotion
 * parameter, and switches between the list and the empty-state views. The loading footer is
 * inflated and attached on the first load only and reused afterwards. The caller sets catId before
 * the request, and onFinish closes the loading dialog after success or failure.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.R;
import com.brinelia.app.adapter.ProductAdapter3;
import com.brinelia.h.f.item.ItemListResult;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public class GoodsManagerResponseHandler extends ResponseHandler {

    final GoodsManagerActivity activity;
    /**
     * Starts empty, so unless setCatId is called with "0" the second-level categories are not
     * rebuilt.
     */
    private String catId = "";

    public GoodsManagerResponseHandler(GoodsManagerActivity activity) {
        super();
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
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                response = new String(responseBody);
            }
        try {
            if (JSONObject.parseObject(response).getIntValue("status") != 200) {
                // A non-200 status shows the server's msg and leaves the current list and adapter
                // in place.
                activity.showToast(JSONObject.parseObject(response).get("msg").toString());
                return;
            } else {
                String data = JSONObject.parseObject(response).get("data").toString();
                activity.goodsManagerModels = JSONObject.parseObject(data, ItemListResult.class);
                if (activity.goodsManagerModels != null) {
                    activity.goodsModels = activity.goodsManagerModels.getItemList();
                    // Only a request for category "0" also refreshes the second-level categories
                    // from this response.
                    if (getCatId().equals("0"))
                        activity.initSecondaryClass(activity.goodsManagerModels.getCategoryLevel2());
                    activity.checkPromotion(false);
                    // A new adapter is built on each response rather than updating the old one,
                    // which is why setAdapter is called at the end.
                    activity.goodsListAdapter = new ProductAdapter3(activity, activity.goodsModels, activity.goodsManagerModels.getPhpCdnDomain(), activity.mHandler);
                    boolean hasSpecial;
                    Object obj = activity.catsNow.getParam().get("isPromotion");
                    // isPromotion counts as on only when its text parses to 1, and a missing value
                    // means off. A non-numeric value throws NumberFormatException, which lands in
                    // the generic catch below.
                    if (obj != null && Integer.parseInt(obj.toString()) == 1)
                        hasSpecial = true;
                    else
                        hasSpecial = false;
                    activity.goodsListAdapter.setMemberMode(hasSpecial);
                    if (activity.goodsModels.size() > 0) {
                        activity.no_goods_layout.setVisibility(View.GONE);
                        activity.itemList.setVisibility(View.VISIBLE);
                    } else {
                        activity.no_goods_layout.setVisibility(View.VISIBLE);
                        activity.itemList.setVisibility(View.GONE);
                        // The empty-state text follows the mode: promotion lists say there are no
                        // promotional goods, and others say the category has no goods.
                        if (activity.goodsListAdapter.isMemberMode()) {
                            activity.no_goods_alert.setText("暂无促销商品");
                        } else {
                            activity.no_goods_alert.setText("该类目下暂无商品");
                        }
                    }
                    // The footer is kept on the activity after its first creation, so
                    // addFooterView runs once and later loads reuse the same views.
                    if (activity.view_goods_footer == null) {
                        activity.view_goods_footer = activity.getLayoutInflater().inflate(R.layout.header_loading_layout, null);
                        activity.view_goods_footer.setEnabled(false);
                        activity.foot_loading = (LinearLayout) activity.view_goods_footer.findViewById(R.id.foot_loading);
                        activity.foot_content = (LinearLayout) activity.view_goods_footer.findViewById(R.id.foot_content);
                        activity.view_footer_text = (TextView) activity.view_goods_footer.findViewById(R.id.view_footer_text);
                        activity.view_goods_footer.setVisibility(View.GONE);
                        activity.itemList.addFooterView(activity.view_goods_footer, null, true);
                    }
                    // A single-page result shows the end-of-list footer at once with the item
                    // count, e.g. 12 items gives 共12款商品，没有更多了. For more pages the footer keeps its
                    // current visibility, which is hidden right after creation.
                    if (activity.goodsManagerModels != null && activity.goodsManagerModels.getParam().getTotalPage() == 1) {
                        activity.view_footer_text.setText("共" + activity.goodsManagerModels.getItemList().size() + "款商品，没有更多了");
                        activity.view_goods_footer.setVisibility(View.VISIBLE);
                        activity.foot_content.setVisibility(View.VISIBLE);
                        activity.foot_loading.setVisibility(View.GONE);
                    }
                    activity.itemList.setAdapter(activity.goodsListAdapter);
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
        // Runs after both success and failure, so the loading dialog closes either way.
        activity.dismissLoadingDialog();
    }

    /**
     * Must be called before the request is sent, because onSuccess reads catId when the response
     * arrives.
     */
    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatId() {
        return catId;
    }
}
