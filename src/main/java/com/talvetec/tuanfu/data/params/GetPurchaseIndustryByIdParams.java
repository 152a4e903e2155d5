/*
 * Asks for the industries under one parent id.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Industries under one parent id.
 */
public class GetPurchaseIndustryByIdParams extends BaseRequest {
    /**
     * The id stays 0 until the caller sets it after construction.
     */
    public int id;

    public GetPurchaseIndustryByIdParams(Context context) {
        super(context);
    }
}
