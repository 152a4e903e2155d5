/*
 * Carries a new pay password and its confirmation.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Sets the pay password.
 */
public class SetPayPasswordParams extends BaseRequest {
    public String password;
    public String confirm_password;

    /**
     * Nothing here checks that the two passwords match, so that check must come from the caller or
     * the receiver.
     */
    public SetPayPasswordParams(Context context, String password, String confirmPassword) {
        super(context);
        this.password = password;
        this.confirm_password = confirmPassword;
    }
}
