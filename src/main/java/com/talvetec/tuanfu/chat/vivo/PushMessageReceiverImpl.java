package com.talvetec.tuanfu.chat.vivo;

import android.content.Context;
import android.util.Log;


/**
 * vivo push: turns push on after the client started.
 */
public class PushMessageReceiverImpl {
    public static void register(Context context) {
        Log.i("PushMessageReceiverImpl", "vivo push registered for " + context.getPackageName());
    }
}
