/*
 * Phone check request carrying the phone, an SMS code and an image code, all given at
 * construction.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class CheckPhoneParams extends BaseRequest {

    private static final long serialVersionUID = -6397011683653704038L;
    public String phone;

    public String code;
    public String image_code;

    public CheckPhoneParams(Context context,
                            String phone,
                            String code,
                            String image_code
    ) {
        super(context);
        this.phone = phone;
        this.code = code;
        this.image_code = image_code;
    }
}
