// Stand-in for the Hyphenate chat SDK (its native libraries can't load on the JVM): conversations and messages live in memory; nothing is sent anywhere.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Stores the message in its conversation, marks it sent and reports success. */
    public void sendMessage(EMMessage message) {
        EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            type = EMConversation.EMConversationType.GroupChat;
        } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            type = EMConversation.EMConversationType.ChatRoom;
        }
        getConversation(message.conversationId(), type, true).insertMessage(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.messageStatusCallback != null) {
            // This runs at once, on the caller's thread. The SDK reports success only after the
            // server accepts the message.
            message.messageStatusCallback.onSuccess();
        }
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
