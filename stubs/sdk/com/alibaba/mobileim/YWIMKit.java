package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;

/**
 * Stand-in for the OpenIM SDK's kit of one signed-in user: an in-memory conversation service, a
 * contact service without a profile server, and the intent that opens a chat. The SDK's own chat
 * screen is not rebuilt; the intent carries {@link #ACTION_CHATTING}, the peer's ids and the kit's
 * key, for the app's manifest to map to a screen ({@link ChattingActivity} stands in for it).
 */
public class YWIMKit {
    public static final String ACTION_CHATTING = "com.alibaba.mobileim.action.CHATTING";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_APP_KEY = "appKey";
    public static final String EXTRA_KIT = "kit";

    private final IYWConversationService conversationService = new IYWConversationService();
    private final ContactService contactService = new ContactService();

    private final String key;

    YWIMKit(String key) {
        this.key = key;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public ContactService getContactService() {
        return contactService;
    }

    public Intent getChattingActivityIntent(String userId, String appKey) {
        return new Intent(ACTION_CHATTING).putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_APP_KEY, appKey)
                .putExtra(EXTRA_KIT, key);
    }

    /** Contact profiles come from the chat server, which is not there: none is known. */
    public static class ContactService {
        public IYWContact getContactProfileInfo(String userId, String appKey) {
            return null;
        }
    }
}
