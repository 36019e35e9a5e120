package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;

/**
 * Stand-in for the OpenIM SDK's chat screen, opened by {@link YWIMKit#getChattingActivityIntent}
 * (action {@link YWIMKit#ACTION_CHATTING}). No chat server is reached, so nothing can be sent: the
 * screen shows the title bar that the app's chat-page advice (CHATTING_FRAGMENT_UI_POINTCUT) builds
 * for the conversation with the peer, on the advice's background, and the latest message, and
 * marks the conversation read.
 */
public class ChattingActivity extends FragmentActivity {
    YWIMKit kit;
    YWConversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kit = YWAPI.getKit(getIntent().getStringExtra(YWIMKit.EXTRA_KIT));
        if (kit == null) {
            finish();
            return;
        }
        final String userId = getIntent().getStringExtra(YWIMKit.EXTRA_USER_ID);
        final String appKey = getIntent().getStringExtra(YWIMKit.EXTRA_APP_KEY);
        conversation = kit.getConversationService().getConversation(new IYWContact() {
            public String getShowName() { return null; }
            public String getUserId() { return userId; }
            public String getAppKey() { return appKey; }
            public String getAvatarPath() { return null; }
        });
        kit.getConversationService().markRead(conversation.getConversationId());
        LinearLayout root = new LinearLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(root.getId(), new ChattingFragment()).commitNow();
        }
    }

    /** The chat page: the advice's title bar and the latest message. */
    public static class ChattingFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ChattingActivity activity = (ChattingActivity) getActivity();
            LinearLayout page = new LinearLayout(activity);
            page.setOrientation(LinearLayout.VERTICAL);
            IMChattingPageUI ui = advice();
            if (ui.getChattingBackgroundResId() != 0) page.setBackgroundResource(ui.getChattingBackgroundResId());
            View title = ui.getCustomTitleView(this, activity, inflater, activity.conversation);
            if (title != null) page.addView(title);
            TextView latest = new TextView(activity);
            latest.setText(activity.conversation.getLatestContent() == null ? "" : activity.conversation.getLatestContent());
            page.addView(latest);
            return page;
        }

        /** The app's chat-page advice, or the SDK's own look when none is bound. */
        private IMChattingPageUI advice() {
            Class<?> advice = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
            try {
                return (IMChattingPageUI) advice.getConstructor(Pointcut.class).newInstance(new Pointcut() {});
            } catch (Exception e) {
                return new IMChattingPageUI(null);
            }
        }
    }
}
