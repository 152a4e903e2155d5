/*
 * Password change request holding the old and new password and an isset_pwd flag.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ChangePwdParams extends BaseRequest {

    private static final long serialVersionUID = -5020981523133190619L;
    public String oldpwd;

    public String newpwd;
    public int isset_pwd;

    public ChangePwdParams(Context context,String oldpwd,String newpwd) {
        super(context);
        this.oldpwd=oldpwd;
        this.newpwd=newpwd;
    }

    /**
     * Leaves both passwords null; isset_pwd is never set by any constructor and stays 0 unless
     * assigned.
     */
    public ChangePwdParams(Context context) {
        super(context);
    }
}
