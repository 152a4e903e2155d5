/*
 * Verification code check on BaseParams. Its image code field is named imgae_code, and getParams
 * sends it under exactly that key.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class CheckVCodeParams extends BaseParams {
    private static final long serialVersionUID = 5189528169459050373L;

    public String phone;
    public String code;
    public String imgae_code;

    public CheckVCodeParams(Context context,String phone,String code,String imgae_code) {
        super(context);
        this.phone=phone;
        this.code=code;
        this.imgae_code=imgae_code;
    }
}
