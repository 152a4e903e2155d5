/*
 * User request carrying an is_top flag, set together with user_id by its only constructor.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class UsetTopParams extends UserParams {

    public UsetTopParams(Context context, int user_id, boolean is_top) {
        super(context, user_id);
        this.is_top = is_top;
    }


    public boolean is_top;
}
