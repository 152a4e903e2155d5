/*
 * Starts the chat screen for another user only when the login check passes, putting the four
 * values into the intent under the fixed extra keys oid, oname, head and role.
 */
package com.talvetec.tuanfu.ui.helper;

import android.content.Context;
import android.content.Intent;

import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.general.LoginChecker;

/**
 * Opens the chat page after making sure the user is logged in.
 */
public class ChatLauncher {

    public static void openChat(Context context, int otherId, String otherName, String headIcon, int role) {
        // When ensureLogin returns false nothing is started here, and the caller gets no return
        // value telling it so.
        if (LoginChecker.ensureLogin(context)) {
            startChatPage(context, otherId, otherName, headIcon, role);
        }
    }

    private static void startChatPage(Context context, int otherId, String otherName, String headIcon, int role) {
        Intent chatIntent = new Intent(context, ChatPage.class);
        chatIntent.putExtra("oid", otherId);
        chatIntent.putExtra("oname", otherName);
        chatIntent.putExtra("head", headIcon);
        chatIntent.putExtra("role", role);
        context.startActivity(chatIntent);
    }
}
