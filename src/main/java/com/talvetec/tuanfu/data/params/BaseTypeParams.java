/*
 * Adds one int type to BaseRequest, set at construction with a Context passed to the superclass.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 只带有type的基类参数
 */
public class BaseTypeParams extends BaseRequest {

    private static final long serialVersionUID = 4974940208361040651L;

    public int type;

    public BaseTypeParams(Context context, int type) {
        super(context);
        this.type = type;
    }
}
