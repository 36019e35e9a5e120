/*
 * ChattingActivity builds the bound advice through its Pointcut constructor, or this class with a
 * null pointcut, and leaves out a 0 background or a null title view.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

/**
 * Stand-in for the OpenIM SDK's chat-page look advice. Each method is what the app may override;
 * the defaults (0, false, null, the list unchanged) mean "the SDK's own look".
 */
public class IMChattingPageUI {
    protected final Pointcut pointcut;

    public IMChattingPageUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public int getDefaultHeadImageResId() { return 0; }

    public int getChattingBackgroundResId() { return 0; }

    public boolean isNeedRoundRectHead() { return false; }

    public boolean needRoundChattingImage() { return false; }

    public int getRoundRectRadius() { return 0; }

    public int getExpandViewCheckedBgResId() { return 0; }

    public int getExpandViewUnCheckedBgResId() { return 0; }

    public int getFaceViewBgResId() { return 0; }

    public int getKeyboardViewBgResId() { return 0; }

    public int getVoiceViewBgResId() { return 0; }

    public int getSendButtonBgId() { return 0; }

    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isSendBySelf) {
        return 0;
    }

    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation, List<YWInputViewPlugin> plugins) {
        return plugins;
    }
}
