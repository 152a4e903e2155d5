/*
 * Asks for one offer by its id, with an int type.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * One offer; type tells which page asks.
 */
public class OfferParams extends BaseRequest {
    public int type;
    public int offer_id;

    /**
     * This form passes the context to the superclass and leaves type at 0.
     */
    public OfferParams(Context context, int offerId) {
        super(context);
        this.offer_id = offerId;
    }

    /**
     * This form sets type but skips the context-taking superclass constructor.
     */
    public OfferParams(int type, int offerId) {
        this.type = type;
        this.offer_id = offerId;
    }
}
