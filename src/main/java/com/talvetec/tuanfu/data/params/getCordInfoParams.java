/*
 * Parameters naming one apply_id, built on BaseParams from the given context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class getCordInfoParams extends BaseParams {

    private static final long serialVersionUID = 248897025140383264L;
    public int apply_id;

    public getCordInfoParams(Context context, int apply_id) {
        super(context);
        this.apply_id = apply_id;
    }


}
