/*
 * Chat object lookup, with need_child passed through as given.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ChatIdParams extends BaseRequest {
    private static final long serialVersionUID = 9209066105824433801L;

    public int chat_object_id;
    public int need_child;
    public int bid;

    public ChatIdParams(Context context, int chat_object_id, int need_child) {
        super(context);
        this.chat_object_id = chat_object_id;
        this.need_child = need_child;
        // The explicit 0 matches the default; the four-argument constructor is the only one that
        // sets another bid.
        this.bid = 0;
    }

    public ChatIdParams(Context context, int chat_object_id, int need_child, int bid) {
        super(context);
        this.chat_object_id = chat_object_id;
        this.need_child = need_child;
        this.bid = bid;
    }
}
