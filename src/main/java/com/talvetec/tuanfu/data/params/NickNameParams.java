/*
 * Sets the note name that the current user gives to the user with user_id.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * The note name given to another user.
 */
public class NickNameParams extends BaseRequest {
    public int user_id;
    public String nickname;

    /**
     * The nickname is stored as given, so an empty string is passed on unchanged.
     */
    public NickNameParams(Context context, int userId, String nickname) {
        super(context);
        this.user_id = userId;
        this.nickname = nickname;
    }
}
