/*
 * Carries a new portrait value for the avatar change request.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ChangeAvatarParams extends BaseRequest {

public String portrait;

    public ChangeAvatarParams(Context context,String portrait){
        super(context);
        this.portrait=portrait;
    }
}
