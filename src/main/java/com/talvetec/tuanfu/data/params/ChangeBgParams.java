/*
 * Carries a new background image value, set with the Context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ChangeBgParams extends BaseRequest {
    public String bg_image;

    public ChangeBgParams(Context context, String bg_image) {
        super(context);
        this.bg_image = bg_image;
    }
}
