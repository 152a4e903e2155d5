/*
 * Phone-change parameters: the new phone, a code, and type, which stays 0 unless a caller sets it.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class UserChangePhone extends BaseParams {

    private static final long serialVersionUID = -501654072497400777L;
    public String phone;
    public String code;
    public int type = 0;

    public UserChangePhone(Context context) {
        super(context);
    }
}
