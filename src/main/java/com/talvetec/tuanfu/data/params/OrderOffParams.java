/*
 * Holds order fields keyed by a type given at construction.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class OrderOffParams extends BaseRequest {
    private static final long serialVersionUID = 2043422308498032661L;

    public int type;
    public int order_type;
    public int rule_id;
    public int coupon_id;
    public String secret_code;
    public String price;
    public int f_id;
    public int amount;

    /**
     * Fixes order_type at 1 and blanks secret_code and price. coupon_id, f_id and amount keep
     * their 0 default.
     */
    public OrderOffParams(Context context, int type) {
        super(context);
        this.type = type;
        order_type = 1;
        rule_id = 0;
        secret_code = "";
        price = "";
    }

}
