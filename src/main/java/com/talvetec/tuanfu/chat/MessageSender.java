package com.talvetec.tuanfu.chat;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

/**
 * Sends a C2C message while the IM login holds; otherwise reports the failure and logs in again.
 */
public class MessageSender {
    /** The IM SDK's "not logged in" code. */
    public static final int ERR_NOT_LOGGED_IN = 6014;

    public static void sendIfLoggedIn(Context context, V2TIMMessage message, String receiver,
                                      V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback callback) {
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            ImManager.login(context);
            return;
        }
        V2TIMManager.getMessageManager().sendMessage(message, receiver, null, 0, false, offlinePushInfo, callback);
    }
}
