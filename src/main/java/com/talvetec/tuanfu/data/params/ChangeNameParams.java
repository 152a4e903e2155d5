/*
 * Carries a new name value; the rest comes from BaseRequest.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ChangeNameParams extends BaseRequest {

    private static final long serialVersionUID = -2888393389069068749L;

    public String name;

    public ChangeNameParams(Context context, String name) {
        super(context);
        this.name = name;
    }
}
