/*
 * Requests one page of a list about a user, chosen by user id or by request id.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * One page of a list about one user.
 */
public class GetUserListParams extends BaseListParams {
    public int user_id;
    public int is_content;

    public GetUserListParams(Context context, int userId) {
        this.user_id = userId;
    }

    /**
     * This constructor sets only requestId, so user_id stays 0.
     */
    public GetUserListParams(Context context, String requestId) {
        this.requestId = requestId;
    }

    /**
     * It also sets the inherited page field, so a caller can ask for a later page.
     */
    public GetUserListParams(Context context, int userId, int page) {
        this.user_id = userId;
        this.page = page;
    }
}
