/*
 * Customizes the look of the IM chat page through overridden SDK hooks. Most hooks return fixed
 * resources or flags for avatars, background, rounded corners and input areas. The title bar is
 * inflated from an app layout: the settings button is hidden, back closes the page, and the title
 * comes from the conversation type. Message bubbles are chosen by message subtype, and the input
 * plugin list is adjusted in place.
 */
package com.brinelia.h.openIm;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;

import java.util.List;

/**
 * The SDK creates this with a pointcut and queries each method while building the chat screen.
 */
public class HgjChattingUICustom extends IMChattingPageUI {

    public HgjChattingUICustom(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getDefaultHeadImageResId() {
        return R.mipmap.default_avatar;
    }

    @Override
    public int getChattingBackgroundResId() {
        return R.drawable.message_bg;
    }

    @Override
    public boolean isNeedRoundRectHead() {
        // Rounded avatars are on; together with needRoundChattingImage this turns on the radius
        // below.
        return true;
    }

    /**
     * 开启对listitem中图片控件切角功能。
     * 切角半径可通过重写{@link #getRoundRectRadius()}修改
     */
    @Override
    public boolean needRoundChattingImage() {
        return true;
    }

    /**
     * isNeedRoundRectHead()和needRoundChattingImage()返回true，
     * 切角半径才生效
     */
    @Override
    public int getRoundRectRadius() {
        // Applies only because both rounding hooks above return true; with either one false the
        // value has no effect.
        return 10;
    }

    /***************以下定制输入框******************************/
    /**
     * 获取[·]号按钮点击后的那个展示视图的背景色
     */
    @Override
    public int getExpandViewCheckedBgResId() {
        return R.mipmap.hgj_selector_wx_chatting_type_highlight;
    }

    /**
     * 获取[·]号按钮未点击时的那个展示视图的背景色
     */
    @Override
    public int getExpandViewUnCheckedBgResId() {
        return R.mipmap.hgj_selector_wx_chatting_type;
    }

    /**
     * 获取扩展视图的背景色
     */
    @Override
    public int getFaceViewBgResId() {
        return R.mipmap.bg_mainpage;
    }

    /**
     * 获取键盘视图的背景色
     */
    @Override
    public int getKeyboardViewBgResId() {
        return R.mipmap.bg_chatting_keyboard;
    }

    @Override
    public int getVoiceViewBgResId() {
        return R.mipmap.hgj_bg_wx_chatting_edittext;
    }

    /**
     * 获取发送按钮背景色
     */
    @Override
    public int getSendButtonBgId() {
        return R.mipmap.hgj_bg_wx_chatting_send;
    }

    /**
     * 修改聊天窗口标题栏的布局，隐藏设置键，点击返回键关闭页面
     */
    @Override
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater layoutInflater,
                                   YWConversation conversation) {
        // Inflated with no parent, so the returned view is attached by the caller.
        View view = layoutInflater.inflate(R.layout.activity_chatting_title_layout, null);
        LinearLayout settingLayout = (LinearLayout) view.findViewById(R.id.right_btn_ll);
        // INVISIBLE rather than GONE keeps the settings area's space, so the title layout does not
        // shift.
        settingLayout.setVisibility(View.INVISIBLE);
        LinearLayout backLayout = (LinearLayout) view.findViewById(R.id.title_left_btn_ll);

        // The back area finishes the fragment's activity instead of relying on the SDK's own
        // navigation.
        backLayout.setOnClickListener(new CloseActivityClickListener(this,fragment));
        TextView titleTv = (TextView) view.findViewById(R.id.chatting_title_tv);
        String title = null;
        // P2P title falls back in order: the contact's show name, then the show name from the IM
        // contact profile, then the raw user id.
        if (conversation.getConversationType() == YWConversationType.P2P) {
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();

            if (!TextUtils.isEmpty(conversationBody.getContact().getShowName())) {
                title = conversationBody.getContact().getShowName();
            } else {
                // The profile lookup may return null, so its show name is used only when present
                // and non-empty.
                IYWContact iywContact = Hgj.getInstance().getImKit().getContactService().getContactProfileInfo(conversationBody.getContact().getUserId(), conversationBody.getContact().getAppKey());
                if (iywContact != null && !TextUtils.isEmpty(iywContact.getShowName())) {
                    title = iywContact.getShowName();
                }
            }

            // Guarantees a P2P title is never empty while the contact has a user id.
            if (TextUtils.isEmpty(title)) {
                title = conversationBody.getContact().getUserId();
            }
        } else if (conversation.getConversationBody() instanceof YWTribeConversationBody) {
            YWTribeConversationBody conversationBody = (YWTribeConversationBody) conversation.getConversationBody();
            title = conversationBody.getTribe().getTribeName();
            if (TextUtils.isEmpty(title)) {//防止群组名称为null
                title = "";
            }
        } else if (conversation.getConversationType() == YWConversationType.SHOP) {
            // Shop conversations show a short user id derived from the conversation id.
            title = AccountUtils.getShortUserID(conversation.getConversationId());
        }
        // For any other conversation type the title is still null at this point.
        titleTv.setText(title);

        return view;
    }

    /**
     * 修改消息背景
     *
     * @param conversation 当前会话窗口
     * @param message      消息内容
     * @param isSendBySelf 是否自己发送的
     */
    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isSendBySelf) {
        // Subtypes 0, 1, 2, 3 and 8 all get message_bg when sent by self and message_bg2
        // otherwise; a received subtype 3 therefore gets message_bg2.
        int resId = R.mipmap.message_bg;
        int subType = message.getSubType();
        if (subType == 0 ||
                subType == 2) {
            if (isSendBySelf) {
                resId = R.mipmap.message_bg;
            } else {
                resId = R.mipmap.message_bg2;
            }
        } else if (subType == 1) {
            if (isSendBySelf) {
                resId = R.mipmap.message_bg;
            } else {
                resId = R.mipmap.message_bg2;
            }
        } else if (subType == 3) {
            if (isSendBySelf) {
                resId = R.mipmap.message_bg;
            } else {
                resId = R.mipmap.message_bg2;
            }
        } else if (subType == 8) {
            if (isSendBySelf) {
                resId = R.mipmap.message_bg;
            } else {
                resId = R.mipmap.message_bg2;
            }
        } else if (subType == 66 ||
                subType == 17) {
            if (isSendBySelf) {
                resId = -1;//不加气包
            } else {
                resId = -1;//不加气包
            }
        } else {
            // Every other subtype keeps the SDK's default background.
            resId = super.getMsgBackgroundResId(conversation, message, isSendBySelf);
        }
        return resId;
    }

    /**
     * 重写此方法定制自己的输入框扩展项，若返回空则无扩展项入口，格式参考系统的扩展项列表
     */
    @Override
    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation, List<YWInputViewPlugin> list) {
        // A null or empty list is returned unchanged.
        if(list!=null&&list.size()>0) {
            for(int i=0;i<list.size();i++) {
                YWInputViewPlugin pluginsItem = list.get(i);
                // The plugin with id 0 stays in the list but is hidden.
                if(pluginsItem.getId()==0) {
                    pluginsItem.setNeedHide(true);
                }
                // The plugin with id 2 is given index 0; the list itself is changed in place and
                // returned as the same object.
                if(pluginsItem.getId()==2) {
                    pluginsItem.setIndex(0);
                }
            }
        }
        return list;
    }
}
