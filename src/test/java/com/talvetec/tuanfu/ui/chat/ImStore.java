package com.talvetec.tuanfu.ui.chat;

import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The IM store and event bus as a fresh start has them (the stand-in's messages and the default
 * EventBus with the pages subscribed to it outlive each test in one JVM), and what the store holds
 * for a conversation.
 */
public final class ImStore {
    private ImStore() {
    }

    /** Deletes every stored conversation and known user, unpins all and drops the earlier tests' event bus. */
    public static void clear() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        GlobalState.countMap.clear();
        GlobalState.baseUserInfoMap.clear();
        V2TIMManager.getConversationManager().getConversationList(0, 9999, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) {
                    V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationID(), null);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** The messages with userID, oldest first. */
    public static List<V2TIMMessage> messagesWith(String userID) {
        List<V2TIMMessage> messages = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userID, 9999, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    messages.add(list.get(i));
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return messages;
    }
}
