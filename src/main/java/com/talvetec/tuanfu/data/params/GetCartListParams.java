/*
 * Adds no fields; its only state comes from BaseParams built with the Context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * 购物车
 */
public class GetCartListParams extends BaseParams {

    public GetCartListParams(Context context) {
        super(context);
    }
}
