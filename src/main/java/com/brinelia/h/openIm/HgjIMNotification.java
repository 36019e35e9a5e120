/*
 * Supplies IM notification text: the app name as title, and a tip that sums up unread messages or
 * shows the latest one.
 */
package com.brinelia.h.openIm;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;

public class HgjIMNotification extends IMNotification {

    public HgjIMNotification(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 获取默认通知标题
     */
    @Override
    public String getAppName() {
        // Reads the app_name string from the application's resources each time it is called.
        return Hgj.getInstance().getResources().getString(R.string.app_name);
    }

    /**
     * 返回一条YWMessage消息时的自定义文字，如"12341234:文字"。
     *
     * @param ywConversation
     * @param ywMessage
     * @param notifyCount    同一会话或群组下本条消息到来前未处理的消息数量+本条消息数量（也即最近一条消息到来时，同一会话未处理消息数量），可能到来的消息为多条文本拼接
     *                       <p>
     *                       如果未开启"离线消息合并通知"，则是同一会话未处理消息累计比如123456条消息以后，就是同一个会话中新的消息到来时的数量，该参数一般会一直是123456。
     *                       <p>
     *                       如果开启"离线消息合并通知"，则只会是最近1条消息到来时该联系人的未处理消息数量（push通知上）。
     */
    @Override
    public String getNotificationTips(YWConversation ywConversation, YWMessage ywMessage, int notifyCount) {
        // Counts above 1 give a summary, e.g. 3 becomes "有3条未读消息,点击查看"; a count of 1 or less gives
        // the author id and content, e.g. "u1:hi".
        return notifyCount > 1 ? "有" + notifyCount + "条未读消息,点击查看" : ywConversation.getLatestMessageAuthorId() + ":" + ywMessage.getContent();
    }
}
