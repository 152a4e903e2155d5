/*
 * Carries a sum, a password and an account id, all unset by the constructor.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class GetCashParams extends BaseRequest {
    private static final long serialVersionUID = -845192153049042388L;
    /**
     * sum is a String rather than a number, so any numeric checks are left to the caller.
     */
    public String sum;
    public String password;
    public int account_id;
    public GetCashParams(Context context) {
        super(context);
    }

}
