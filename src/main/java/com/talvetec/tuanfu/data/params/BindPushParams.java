/*
 * Extends BaseParams directly. It keeps both an int user_id and a String userId, which are
 * separate fields sent under their own names, plus the channelId.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class BindPushParams extends BaseParams {

    private static final long serialVersionUID = 5830748873956609843L;

    public int user_id;
    public String userId;
    public String channelId;

    public BindPushParams(Context context, int user_id, String userId, String channelId) {
        super(context);
        this.user_id = user_id;
        this.userId = userId;
        this.channelId = channelId;
    }
}
