// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served AAR needs native libraries
// that do not run here): a small in-process IM. What is sent or inserted is stored and read back;
// conversations and unread counts follow from the stored messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the conversations anew on each call from the stored messages alone: one per user with at
 * least one message, latest first, each with its unread count. Every callback here runs on the
 * caller's thread before the method returns, unlike the Tencent IM SDK, which answers later from
 * its server and local database.
 */
public class V2TIMConversationManager {
    private final V2TIMManager manager;
    private final List<V2TIMConversationListener> listeners = new ArrayList<>();

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    private List<V2TIMConversation> conversations() {
        List<V2TIMConversation> result = new ArrayList<>();
        synchronized (manager) {
            for (Map.Entry<String, List<V2TIMMessage>> entry : manager.store.entrySet()) {
                List<V2TIMMessage> messages = entry.getValue();
                if (messages.isEmpty()) {
                    continue;
                }
                int unread = 0;
                for (V2TIMMessage message : messages) {
                    if (!message.isRead()) {
                        unread++;
                    }
                }
                result.add(new V2TIMConversation(entry.getKey(), messages.get(messages.size() - 1), unread));
            }
        }
        result.sort((a, b) -> Long.compare(b.getLastMessage().getTimestamp(), a.getLastMessage().getTimestamp()));
        return result;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        listeners.add(listener);
    }

    void clearListeners() {
        listeners.clear();
    }

    /** Tells the listeners that the conversation with userID changed. */
    void changed(String userID) {
        List<V2TIMConversation> changed = new ArrayList<>();
        for (V2TIMConversation conversation : conversations()) {
            if (conversation.getUserID().equals(userID)) {
                changed.add(conversation);
            }
        }
        if (changed.isEmpty()) {
            return;
        }
        for (V2TIMConversationListener listener : new ArrayList<>(listeners)) {
            listener.onConversationChanged(changed);
        }
    }

    /** Conversations, latest first, from position nextSeq. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = conversations();
        int from = (int) Math.min(nextSeq, all.size());
        int to = (int) Math.min((long) from + count, all.size());
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String userID = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        synchronized (manager) {
            manager.store.remove(userID);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = 0;
        for (V2TIMConversation conversation : conversations()) {
            total += conversation.getUnreadCount();
        }
        callback.onSuccess(total);
    }
}
