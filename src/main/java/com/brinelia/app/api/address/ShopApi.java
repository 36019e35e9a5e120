/*
 * Wraps the shop endpoints. Most methods send shopId as a form parameter through HttpClient.
 * addToCart works differently: it puts shopId in the URL path, copies the WebView cookie for the
 * configured host domain onto the shared client, and posts a JSON array built from SkuQuantity
 * beans. Since that cookie is set as a client header, later requests made through the same client
 * carry it too.
 */
package com.brinelia.app.api.address;

import android.webkit.CookieManager;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.bean.SkuQuantity;
import com.brinelia.h.net.CommonParams;
import com.brinelia.h.net.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 门店相关api
 */
public class ShopApi {

    /**
     * 查看附近门店
     *
     * @param latitude
     * @param longitude
     * @param responseHandler
     */
    public static void getNearbyStores(double latitude, double longitude, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        // The coordinates are joined longitude first. For example, latitude 31.2 and longitude
        // 121.5 give "121.5,31.2".
        params.put("loc", longitude + "," + latitude);
        HttpClient.getWithParams(AddressManager.resolveUrl("NEARBYSTORE"), params, responseHandler);
    }

    /**
     * 添加商品到门店购物车
     *
     * @param shopId          门店ID
     * @param skuId      商品规格ID
     * @param newAddQuantity  数量
     * @param responseHandler
     */
    public static void addToCart(String shopId, long skuId, int newAddQuantity,
                                 AsyncHttpResponseHandler responseHandler) throws java.io.UnsupportedEncodingException {
        // A single SKU is wrapped in a list, so the body is a JSON array with one element.
        SkuQuantity skuQuantity = new SkuQuantity();
        skuQuantity.setNewAddQuantity(newAddQuantity);
        skuQuantity.setSkuId(skuId);
        List<SkuQuantity> skuQuantityList = new ArrayList<>();
        skuQuantityList.add(skuQuantity);

        // The shop id is appended directly to the resolved cart address, so the result depends on
        // how that address ends.
        String url = AddressManager.resolveUrl("JAVA_USER_CART") + shopId;
        // The cookie the WebView holds for the host domain is added as a Cookie header on the
        // shared client before posting. Without it, the request carries whatever cookie header the
        // client held before.
        HttpClient.setCookie(CookieManager.getInstance().getCookie(AddressManager.getAddressConfig().getHost_domain()));
        StringEntity entity = new StringEntity(JSONObject.toJSONString(skuQuantityList), "utf-8");
        // The application instance serves as the Context, because the method's caller supplies
        // none.
        HttpClient.postJson(Hgj.getInstance(), url, entity, responseHandler);
    }

    /**
     * 获取首页推荐主题信息
     *
     * @param shopId
     * @param responseHandler
     */
    public static void getTopicInfo(String shopId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        HttpClient.postWithParams(AddressManager.resolveUrl("QUERYTOPICONINFO"), params, responseHandler);
    }

    /**
     * 商家的添加/取消收藏
     *
     * @param shopId        店铺id
     * @param isFavorite  作为 cancel_fav 参数提交
     * @param responseHandler
     */
    public static void setShopFavorite(String shopId, boolean isFavorite, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        // The boolean is sent as the text "true" or "false".
        params.put("cancel_fav", String.valueOf(isFavorite));
        params.put("shop_id", shopId);
        // A redirect address that resolves from the HOME key goes along with the favorite change.
        params.put("redirectUrl", AddressManager.resolveUrl("HOME"));
        HttpClient.postWithParams(AddressManager.resolveUrl("FAVSHOP"), params, responseHandler);
    }

    /**
     * 查询首页信息
     *
     * @param shopId
     * @param responseHandler
     */
    public static void getIndexInfo(String shopId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        // Same form as getTopicInfo, posting only shopId. The endpoint key alone selects which
        // info comes back.
        HttpClient.postWithParams(AddressManager.resolveUrl("QUERYINDEXINFO"), params, responseHandler);
    }

    /**
     * 查询底部图标信息
     *
     * @param shopId
     * @param responseHandler
     */
    public static void getBottomIconInfo(String shopId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("shopId", shopId);
        HttpClient.postWithParams(AddressManager.resolveUrl("QUERYBOTTOMICONINFO"), params, responseHandler);
    }
}
