/*
 * Carries one string, but, next to the shared request fields built from the Context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ButLogParams extends BaseRequest {

    private static final long serialVersionUID = 9149024914073475521L;

    public String but;

    public ButLogParams(Context context, String but) {
        super(context);
        this.but = but;
    }

}
