/*
 * Holds a phone, code and password. The Context-only constructor leaves all three null for
 * assignment after construction.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class ResetPwdParams extends BaseParams {
    private static final long serialVersionUID = -8066874171906106430L;
    
    public String phone;
    public String code;
    public String password;

    public ResetPwdParams(String phone, String code, String password, Context context) {
        super(context);
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    public ResetPwdParams(Context context) {
        super(context);
    }

}
