/*
 * Carries a new price, a freight amount and a ship type for the order named by order_num.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * New price and freight of an order.
 */
public class ModifyPriceParams extends BaseRequest {
    public String order_num;
    /**
     * The price and freight are boxed Double values, so either one may be null, unlike the
     * primitive ship_type.
     */
    public Double price;
    public Double freight;
    public int ship_type;

    public ModifyPriceParams(Context context, String orderNum, Double price, Double freight, int shipType) {
        super(context);
        this.order_num = orderNum;
        this.price = price;
        this.freight = freight;
        this.ship_type = shipType;
    }
}
