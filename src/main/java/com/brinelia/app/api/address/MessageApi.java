package com.brinelia.app.api.address;

import com.c.a.a.g;
import com.c.a.a.v;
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
    public static void getMessageClasses(g responseHandler) {
        // Only the default version parameters are sent.
        v params = CommonParams.defaultParams();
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
    public static void getMessageList(String klass, int curPage, int perPage, g responseHandler){
        v params = CommonParams.defaultParams();
        params.a("klass", klass);
        // Paging ints are sent as decimal text. For example, curPage 2 becomes "2".
        params.a("curPage", curPage + "");
        params.a("perPage", perPage + "");
        HttpClient.getWithParams(AddressManager.resolveUrl("MESSAGE_LIST"), params, responseHandler);
    }

    /**
     * 删除消息
     *
     * @param id
     * @param responseHandler
     */
    public static void deleteMessage(String id, g responseHandler){
        v params = CommonParams.defaultParams();
        params.a("id", id);
        // The message id is posted under the key "id".
        HttpClient.postWithParams(AddressManager.resolveUrl("MESSAGE_DELETE"), params, responseHandler);
    }

    /**
     * 标记阅读
     *
     * @param msgId
     * @param responseHandler
     */
    public static void markMessageRead(String msgId, g responseHandler){
        v params = CommonParams.defaultParams();
        params.a("klass", msgId);
        HttpClient.postWithParams(AddressManager.resolveUrl("MESSAGE_READ"), params, responseHandler);
    }

}
