/*
 * Holds a single type value, set to 0 by the constructor after the Context goes to the superclass.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ProductUseParams extends BaseRequest  {

    public int type;

    public ProductUseParams(Context context) {
        super(context);
        type = 0;
    }
}
