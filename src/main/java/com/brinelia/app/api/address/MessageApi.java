/*
 * Every message request starts from the shared version parameters, adds its own fields and goes to
 * HttpClient under an endpoint key that AddressManager resolves to a URL. Reading message classes
 * and pages uses GET, while deleting and marking as read use POST. Results reach the caller only
 * through the handler it passes in.
 */
package com.brinelia.app.api.address;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brinelia.app.AddressManager;
import com.brinelia.h.net.CommonParams;
import com.brinelia.h.net.HttpClient;

// 消息接口

public class MessageApi {
    /**
     * 获取消息分类
     *
     * @param responseHandler
     */
    public static void getMessageClasses(AsyncHttpResponseHandler responseHandler) {
        // Only the version fields that defaultParams adds are sent, so the reply does not depend
        // on any per-call input.
        RequestParams params = CommonParams.defaultParams();
        HttpClient.getWithParams(AddressManager.resolveUrl("MESSAGE_MSGKLASS"), params, responseHandler);
    }
    /**
     * 获取消息列表
     *
     * @param klass
     * @param curPage
     * @param perPage
     * @param responseHandler
     */
    public static void getMessageList(String klass, int curPage, int perPage, AsyncHttpResponseHandler responseHandler){
        RequestParams params = CommonParams.defaultParams();
        params.put("klass", klass);
        // The page values go out as decimal strings, so curPage 2 and perPage 20 are sent as "2"
        // and "20".
        params.put("curPage", curPage + "");
        params.put("perPage", perPage + "");
        HttpClient.getWithParams(AddressManager.resolveUrl("MESSAGE_LIST"), params, responseHandler);
    }

    /**
     * 删除消息
     *
     * @param id
     * @param responseHandler
     */
    public static void deleteMessage(String id, AsyncHttpResponseHandler responseHandler){
        RequestParams params = CommonParams.defaultParams();
        params.put("id", id);
        // Sent as a form POST body instead of query parameters, unlike the two read calls above.
        HttpClient.postWithParams(AddressManager.resolveUrl("MESSAGE_DELETE"), params, responseHandler);
    }

    /**
     * 标记阅读
     *
     * @param msgId
     * @param responseHandler
     */
    public static void markMessageRead(String msgId, AsyncHttpResponseHandler responseHandler){
        RequestParams params = CommonParams.defaultParams();
        params.put("klass", msgId);
        HttpClient.postWithParams(AddressManager.resolveUrl("MESSAGE_READ"), params, responseHandler);
    }

}
