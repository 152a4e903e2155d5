/*
 * Holds an order number, pay password and type, each copied from the matching constructor
 * argument.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class PayFromWalletParams extends BaseRequest{

    public String order_num;
    public String pay_password;
    public int type;

    public PayFromWalletParams(Context context, String order_num, String pay_password, int type) {
        super(context);

        this.order_num = order_num;
        this.pay_password = pay_password;
        this.type = type;
    }
}
