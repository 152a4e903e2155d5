/*
 * Base for requests keyed by a user_id.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class UserParams extends BaseRequest {

    private static final long serialVersionUID = 528189101266434097L;

    public int user_id;

    /**
     * baseTag becomes BaseRequest's requestId and id becomes its serverId; this is the only
     * constructor here that lets the caller set both.
     */
    public UserParams(Context context, String baseTag,
                      String id, int user_id) {
        super(context, baseTag, id);
        this.user_id = user_id;
    }

    public UserParams(Context context, int user_id) {
        super(context);
        this.user_id = user_id;
    }
}
