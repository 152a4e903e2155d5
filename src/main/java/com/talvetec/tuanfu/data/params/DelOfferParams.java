/*
 * Carries an offer id plus attitude and quality ratings for an offer action.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class DelOfferParams extends BaseRequest {

    /**
     * The attitude and quality fields are not set by the constructor and stay 0 until assigned.
     */
    public int attitude;
    public int quality;
    public int offer_id;
    public DelOfferParams(Context context, int offer_id) {
        super(context);
        this.offer_id = offer_id;
    }

}
