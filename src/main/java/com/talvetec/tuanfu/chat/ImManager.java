package com.talvetec.tuanfu.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.request.UserInfoListRequest;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.event.MessageType;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * IM (Tencent IM) start-up, login with the stored IM token, read marks and the unread badge.
 */
public class ImManager {
    private static final String TAG = "ImManager";
    /** The IM application id; left empty in this copy like the other keys. */
    public static final int SDK_APP_ID = 0;

    public static void initSdk(App app) {
        V2TIMManager.getInstance().initSDK(app, SDK_APP_ID, new V2TIMSDKConfig());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                onNewMessage(app, msg);
            }
        });
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                EventBus.getDefault().post(new EventMessage<>(MessageType.UPDATE_CONVERSATION));
                refreshUnreadCount();
            }
        });
    }

    /**
     * A message arrived: the open chat or channel page appends it (CHAT_MESSAGE), and an unknown
     * user's name and icon are fetched. The conversation lists and the unread badge follow from
     * the conversation listener.
     */
    static void onNewMessage(Context context, V2TIMMessage msg) {
        String sender = msg.getUserID();
        if (!GlobalState.baseUserInfoMap.containsKey(sender)) {
            try {
                if (Integer.parseInt(sender) > 600) {
                    new UserInfoListRequest(context, sender).fetchUserInfo();
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, "sender id not numeric: " + sender);
            }
        }
        EventBus.getDefault().post(new EventMessage<>(EventType.CHAT_MESSAGE, msg));
    }

    /** Logs the current user in with the IM token stored by GlobalState.setImToken. */
    public static void login(Context context) {
        String userId = GlobalState.currentUser.getUid() + "";
        V2TIMManager.getInstance().login(userId, GlobalState.getImToken(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                GlobalState.timUserId = userId;
                refreshUnreadCount();
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "login failed " + code + " " + desc);
            }
        });
    }

    /** Stores the total unread count on the current user and tells the pages to redraw their badges. */
    public static void refreshUnreadCount() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                GlobalState.currentUser.setMsg_red_count(count.intValue());
                if (App.getInstance() != null) {
                    App.getInstance().sendBroadcast(new Intent("refresh_pg_red"));
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "unread count failed " + code + " " + desc);
            }
        });
    }

    public static void markC2cMessageRead(Context context, String userId) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                refreshUnreadCount();
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "mark read failed " + code + " " + desc);
            }
        });
    }
}
