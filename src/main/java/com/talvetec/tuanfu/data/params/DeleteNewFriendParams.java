/*
 * Holds only the user id of the new-friend entry to remove.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class DeleteNewFriendParams extends BaseRequest {


    /**
     * Set by the sole constructor; no default other than the caller's value exists.
     */
    public int user_id;

    public DeleteNewFriendParams(int user_id) {
        this.user_id = user_id;
    }
}
