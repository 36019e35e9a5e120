/*
 * Builds the red packet requests in two styles. The detail lookup sends form parameters over GET.
 * The other calls serialize a bean (PageRequest, RedPacketBatch or RedPacketActivity) to JSON with
 * fastjson and post it through HttpClient.postJson as an application/json UTF-8 entity, passing
 * the caller's Context along. The UnsupportedEncodingException declared by those calls comes from
 * building the StringEntity and is left to the caller.
 */
package com.brinelia.app.api.address;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brinelia.app.AddressManager;
import com.brinelia.h.bean.redpacket.PageRequest;
import com.brinelia.h.bean.redpacket.RedPacketActivity;
import com.brinelia.h.bean.redpacket.RedPacketBatch;
import com.brinelia.h.net.CommonParams;
import com.brinelia.h.net.HttpClient;

import org.apache.http.entity.StringEntity;

/**
 * 红包相关api
 */
public class RedPacketApi {

    public static void getRedPacketDetail(int activityId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = CommonParams.defaultParams();
        // The int goes through the RequestParams int overload, so it needs no string conversion
        // here.
        params.put("activityId", activityId);
        HttpClient.getWithParams(AddressManager.resolveUrl("GETREDDETAIL"), params, responseHandler);
    }

    public static void getAddList(Context context, int pageSize, int curPage, AsyncHttpResponseHandler responseHandler) throws java.io.UnsupportedEncodingException {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setCurPage(curPage);
        pageRequest.setPageSize(pageSize);
        // The page bean becomes a JSON string and is wrapped in a UTF-8 entity. This constructor
        // is what can throw the declared UnsupportedEncodingException.
        StringEntity entity = new StringEntity(JSONObject.toJSONString(pageRequest), "utf-8");
        // postJson calls buildUrl without the host prefix, so the resolved address is used as it
        // is, and it sends the body with content type application/json.
        HttpClient.postJson(context,AddressManager.resolveUrl("ADDLIST"),entity,responseHandler);
    }

    public static void addRedPacket(Context context, RedPacketBatch redPacketBatch, AsyncHttpResponseHandler responseHandler) throws java.io.UnsupportedEncodingException{

        // The whole batch bean is serialized, so every property its getters expose goes into the
        // request body.
        StringEntity entity = new StringEntity(JSONObject.toJSONString(redPacketBatch), "utf-8");

        HttpClient.postJson(context,AddressManager.resolveUrl("REDPACKET_ADD"),entity,responseHandler);
    }

    public static void updateRedPacket(Context context,RedPacketActivity redPacketActivity, AsyncHttpResponseHandler responseHandler) throws java.io.UnsupportedEncodingException{
        StringEntity entity = new StringEntity(JSONObject.toJSONString(redPacketActivity), "utf-8");

        // Same JSON posting path as addRedPacket. Only the bean type and the endpoint key differ.
        HttpClient.postJson(context,AddressManager.resolveUrl("REDPACKET_UPDATE"),entity,responseHandler);
    }

    public static void getRedPacketDataList(Context context, int pageSize, int curPage, AsyncHttpResponseHandler responseHandler) throws java.io.UnsupportedEncodingException {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setCurPage(curPage);
        pageRequest.setPageSize(pageSize);
        StringEntity entity = new StringEntity(JSONObject.toJSONString(pageRequest), "utf-8");
        // Builds the same page body as getAddList and differs only in the endpoint key.
        HttpClient.postJson(context,AddressManager.resolveUrl("GETREDPACKETDATALIST"),entity,responseHandler);
    }

}
