package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * A user's product categories; type picks the list form.
 */
public class GetGroupParam extends BaseRequest {
    public int user_id;
    public int type;

    public GetGroupParam(int userId, int type) {
        this.user_id = userId;
        this.type = type;
    }
}
