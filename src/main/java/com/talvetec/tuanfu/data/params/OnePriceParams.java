/*
 * Holds the public fields for a one-price purchase. The two price strings start empty and the four
 * ints start at 0. These initializers run after super(context) returns, so the superclass
 * constructor sees none of these values.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class OnePriceParams extends BaseRequest {
    private static final long serialVersionUID = -1030494863616722038L;
    
    public int buy_type = 0;
    public String unit_price = "";
    public int ship_type = 0;
    public String ship_amount = "";
    public int address_id = 0;
    public int amount = 0;
    
    public OnePriceParams(Context context) {
        super(context);
    }

    
}
