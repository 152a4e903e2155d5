/*
 * Push registration request built with a Context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.util.GlobalState;

public class CidParams extends BaseRequest {

    /**
     * cid is read from GlobalState.pushToken when the object is constructed, not when it is sent.
     */
    public String cid = GlobalState.pushToken;
    public int notification_closed;
    public String push_id;

    public CidParams(Context context) {
        super(context);
    }

    public CidParams(Context context, int notification_closed) {
        super(context);
        this.notification_closed = notification_closed;
        // Only this constructor sets push_id; with the other one it stays null.
        this.push_id = GlobalState.chatUserId;
    }

}
