/*
 * Wraps the delivery-address endpoints and the WeChat binding call. Each method resolves its
 * endpoint name through AddressManager and hands the request to HttpClient with the caller's
 * handler, so results arrive asynchronously. Listing, deleting and binding send form params built
 * on CommonParams.defaultParams, with GET for lists and POST for changes. The two saves instead
 * post the address as a UTF-8 JSON body, built without CommonParams, and need a Context for that
 * call.
 */
package com.brinelia.app.api.address;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brinelia.app.AddressManager;
import com.brinelia.app.bean.AddressInfo;
import com.brinelia.h.net.CommonParams;
import com.brinelia.h.net.HttpClient;

import org.apache.http.entity.StringEntity;

/**
 * 收货地址相关api
 */
public class UserAddressApi {

    /**
     * 获取用户收货地址
     *
     * @param responseHandler
     */
    public static void getUserAddresses(AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        HttpClient.getWithParams(AddressManager.resolveUrl("USERADDRESS_LIST"), params, responseHandler);
    }

    /**
     * 获取用户收货地址，并标明门店能否配送
     *
     * @param shopId          门店ID
     * @param responseHandler
     */
    public static void getUserAddressesByShop(int shopId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        // The shop id travels as a query parameter beside the default params.
        params.put("shopId", shopId);
        HttpClient.getWithParams(AddressManager.resolveUrl("USERADDRESS_SHOP"), params, responseHandler);
    }

    /**
     * 保存收货地址
     *
     * @param context
     * @param addressInfo
     * @param responseHandler
     */
    public static void saveUserAddress(Context context, AddressInfo addressInfo, AsyncHttpResponseHandler responseHandler) {
        // fastjson reads the bean through its getters. So ints, doubles and defaultAddr are always
        // sent, as 0 or false when unset, while null string fields are left out.
        StringEntity entity = new StringEntity(JSONObject.toJSONString(addressInfo), "utf-8");
        HttpClient.postJson(context, AddressManager.resolveUrl("USERADDRESS_SAVE"), entity, responseHandler);
    }

    /**
     * 保存门店订单的收货地址
     *
     * @param context
     * @param shopId          门店ID
     * @param addressInfo
     * @param responseHandler
     */
    public static void saveUserAddressForShop(Context context, int shopId, AddressInfo addressInfo, AsyncHttpResponseHandler responseHandler) {
        // The body is the address with the shop id added beside its fields.
        JSONObject body = (JSONObject) JSONObject.toJSON(addressInfo);
        // AddressInfo has no shopId field, so this adds a key rather than replacing an address
        // value.
        body.put("shopId", shopId);
        // The explicit utf-8 keeps Chinese names and addresses intact; StringEntity without a
        // charset would encode in ISO-8859-1.
        StringEntity entity = new StringEntity(body.toJSONString(), "utf-8");
        HttpClient.postJson(context, AddressManager.resolveUrl("USERADDRESS_SAVE_SHOP"), entity, responseHandler);
    }

    /**
     * 删除收货地址
     *
     * @param id              地址ID
     * @param responseHandler
     */
    public static void deleteUserAddress(String id, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        // The id is sent as a form field of a POST, not in the path.
        params.put("id", id);
        HttpClient.postWithParams(AddressManager.resolveUrl("USERADDRESS_DELETE"), params, responseHandler);
    }

    /**
     * 绑定微信
     *
     * @param openid
     * @param nickname
     * @param responseHandler
     */
    public static void bindWechat(String openid, String nickname, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        params.put("openid", openid);
        params.put("nickname", nickname);
        // Uses the same default params as the address calls, plus the two WeChat values.
        HttpClient.postWithParams(AddressManager.resolveUrl("BIND_WECHAT"), params, responseHandler);
    }
}
