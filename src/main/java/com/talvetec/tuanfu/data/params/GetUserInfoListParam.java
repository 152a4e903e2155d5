package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Profiles of several users; user_ids is a JSON array.
 */
public class GetUserInfoListParam extends BaseRequest {
    public String user_ids;

    public GetUserInfoListParam(Context context, String userIds) {
        super(context);
        this.user_ids = userIds;
    }
}
