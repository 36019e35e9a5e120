package com.alibaba.mobileim.conversation;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OpenIM SDK's conversation service, kept in memory. No chat server feeds it:
 * messages arrive through {@link #receive}, conversations are read through {@link #markRead}, and
 * each change tells the listeners on the main Looper. The newest conversation comes first.
 */
public class IYWConversationService {
    private final List<YWConversation> conversations = new ArrayList<YWConversation>();
    private final List<IYWConversationListener> listeners = new ArrayList<IYWConversationListener>();

    public synchronized List<YWConversation> getConversationList() {
        return new ArrayList<YWConversation>(conversations);
    }

    public synchronized void addConversationListener(IYWConversationListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeConversationListener(IYWConversationListener listener) {
        listeners.remove(listener);
    }

    /** A one-to-one message from a contact: opens the conversation if new and counts it unread. */
    public synchronized YWConversation receive(IYWContact from, String content, long timeMillis) {
        YWConversation conversation = find(from.getUserId());
        if (conversation == null) {
            conversation = new YWConversation(from.getUserId(), YWConversationType.P2P, new YWP2PConversationBody(from));
        }
        conversations.remove(conversation);
        conversations.add(0, conversation);
        conversation.latestContent = content;
        conversation.latestTime = timeMillis;
        conversation.latestAuthorId = from.getUserId();
        conversation.unreadCount++;
        changed();
        return conversation;
    }

    /** The conversation with a contact: the one kept, else a new empty one (not kept). */
    public synchronized YWConversation getConversation(IYWContact contact) {
        YWConversation conversation = find(contact.getUserId());
        return conversation != null ? conversation
                : new YWConversation(contact.getUserId(), YWConversationType.P2P, new YWP2PConversationBody(contact));
    }

    public synchronized void markRead(String conversationId) {
        YWConversation conversation = find(conversationId);
        if (conversation != null && conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            changed();
        }
    }

    private YWConversation find(String conversationId) {
        for (YWConversation conversation : conversations) {
            if (conversation.getConversationId().equals(conversationId)) {
                return conversation;
            }
        }
        return null;
    }

    private void changed() {
        final List<IYWConversationListener> toTell = new ArrayList<IYWConversationListener>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IYWConversationListener listener : toTell) {
                    listener.onItemUpdated();
                }
            }
        });
    }
}
