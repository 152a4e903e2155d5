// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served AAR needs native libraries
// that do not run here): a small in-process IM. What is sent or inserted is stored and read back;
// conversations and unread counts follow from the stored messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager manager;
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    void clearListeners() {
        listeners.clear();
    }

    /**
     * The IM server's push, which here only the host gives (a run's "receive" action): a C2C
     * message from sender to the logged-in user is stored unread and handed to the listeners.
     */
    public void receiveC2CMessage(V2TIMMessage message, String sender) {
        synchronized (manager) {
            message.sender = sender;
            message.userID = sender;
            message.self = false;
            message.read = false;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            manager.messagesWith(sender).add(message);
        }
        for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) {
            listener.onRecvNewMessage(message);
        }
        V2TIMManager.getConversationManager().changed(sender);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description, extension));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, new V2TIMVideoElem(videoFilePath, type, duration, snapshotPath));
    }

    /** Sends a C2C message (groupID unused): it is stored as the logged-in user's, read on both sides here. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String self = manager.getLoginUser();
        if (self == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) {
                callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
            return message.getMsgID();
        }
        synchronized (manager) {
            message.sender = self;
            message.userID = receiver;
            message.self = true;
            message.read = true;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            manager.messagesWith(receiver).add(message);
        }
        if (callback != null) {
            callback.onProgress(100);
            callback.onSuccess(message);
        }
        V2TIMManager.getConversationManager().changed(receiver);
        return message.getMsgID();
    }

    /** Stores a message in the conversation with userID as sent by sender; others' messages start unread. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (manager) {
            message.sender = sender;
            message.userID = userID;
            message.self = sender != null && sender.equals(manager.getLoginUser());
            message.read = message.self;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
            manager.messagesWith(userID).add(message);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        V2TIMManager.getConversationManager().changed(userID);
        return message.getMsgID();
    }

    /** Up to count messages with userID older than lastMsg (all when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (manager) {
            List<V2TIMMessage> all = manager.messagesWith(userID);
            int end = all.size();
            if (lastMsg != null) {
                int index = all.indexOf(lastMsg);
                end = index < 0 ? all.size() : index;
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(all.get(i));
            }
        }
        callback.onSuccess(result);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        synchronized (manager) {
            for (V2TIMMessage message : manager.messagesWith(userID)) {
                message.read = true;
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
        V2TIMManager.getConversationManager().changed(userID);
    }
}
