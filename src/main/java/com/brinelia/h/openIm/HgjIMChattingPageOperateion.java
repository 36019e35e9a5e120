/*
 * Adjusts the chat page's bottom reply bar and passes text hooks through. A new list is built
 * holding every default item in its original order. Items 6001 and 6002 are forced visible, lose
 * their click listener and get app icons; time strings and system message text come back
 * unchanged.
 */
package com.brinelia.h.openIm;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.brinelia.app.R;

import java.util.ArrayList;
import java.util.List;

public class HgjIMChattingPageOperateion extends IMChattingPageOperateion {

    public HgjIMChattingPageOperateion(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 修改底部菜单项的图标
     */
    @Override
    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation, List<ReplyBarItem> defaultItems) {
        // Only the list is new; the items in it are the SDK's own objects, changed in place.
        List<ReplyBarItem> items = new ArrayList<ReplyBarItem>();
        for (ReplyBarItem item : defaultItems) {
            //更改底部菜单项的图标
            if (item.getItemId() == 6001) {
                // Forced visible even when the default item was hidden.
                item.setNeedHide(false);
                // The listener is cleared before the icon is replaced.
                item.setOnClicklistener(null);
                item.setItemImageRes(R.mipmap.aliwx_chatting_multimedia_video_sel_selector);
                items.add(item);
            }else if (item.getItemId() == 6002) {
                item.setNeedHide(false);
                item.setOnClicklistener(null);
                item.setItemImageRes(R.mipmap.aliwx_chatting_multimedia_camera_sel_selector);
                items.add(item);
            } else {
                // Other items are kept as they are, so the result has the same size and order as
                // defaultItems.
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 修改聊天记录时间
     */
    @Override
    public String getCustomTimeString(Fragment fragment, YWConversation conversation, String defaultItem) {
        // Returns the SDK's time text as given.
        return defaultItem;
    }

    /**
     * 修改聊天窗口间内容信息
     */
    @Override
    public String getSystemMessageContent(Fragment fragment, YWConversation conversation, String defaultItem) {
        // Returns the SDK's system message text as given.
        return defaultItem;
    }
}
