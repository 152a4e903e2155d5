/*
 * Holds one reply id, replacing its 0 initializer with the constructor argument.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class ReplyParams extends BaseParams {
    public int reply_id = 0;

    public ReplyParams(Context context, int id) {
        super(context);
        reply_id = id;
    }
}
