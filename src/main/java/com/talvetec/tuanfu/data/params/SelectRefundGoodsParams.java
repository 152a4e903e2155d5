package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * The address chosen for returned goods of an order.
 */
public class SelectRefundGoodsParams extends BaseRequest {
    public String order_num;
    public int address_id;
}
