/*
 * Carries the old pay password, the new one and its confirmation.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Changes the pay password.
 */
public class ModifyPayPasswordParams extends BaseRequest {
    public String old_password;
    public String password;
    public String confirm_password;

    /**
     * The new password and its confirmation are stored as given, with nothing here checking that
     * they match or are non-empty, so any such check must come from the caller or the receiver.
     */
    public ModifyPayPasswordParams(Context context, String oldPassword, String password, String confirmPassword) {
        super(context);
        this.old_password = oldPassword;
        this.password = password;
        this.confirm_password = confirmPassword;
    }
}
