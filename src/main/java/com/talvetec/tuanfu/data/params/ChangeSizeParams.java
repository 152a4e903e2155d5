/*
 * Extends BaseParams to send one int csize set at construction.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * 改变尺寸
 */
public class ChangeSizeParams extends BaseParams {
    public ChangeSizeParams(Context context, int csize) {
        super(context);
        this.csize = csize;
    }

    private static final long serialVersionUID = 3682843254395011439L;
    public int csize;
}
