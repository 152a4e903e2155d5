/*
 * Carries an order that a seller starts for a buyer: type, shipping, bid, source, amounts, message
 * and image list.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * An order the seller starts for a buyer.
 */
public class SellerOrderParams extends BaseRequest {
    public int buyer_id;
    public int type;
    public int ship_type;
    public int b_id;
    public int order_source;
    public double shipment;
    /**
     * The price is text while shipment is a double, so the two are formatted differently when
     * sent.
     */
    public String price;
    public String seller_message;
    public String oss_img_list;

    /**
     * Only buyer_id is set here, and every other field keeps its default until the caller assigns
     * it.
     */
    public SellerOrderParams(Context context, int buyerId) {
        super(context);
        this.buyer_id = buyerId;
    }
}
