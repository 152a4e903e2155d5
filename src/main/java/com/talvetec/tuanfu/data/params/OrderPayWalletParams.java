/*
 * Adds a pay password to the order-number holder. It reuses that holder's one-argument
 * constructor, so reason and type stay 0.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class OrderPayWalletParams extends OrderBaseParams {
    private static final long serialVersionUID = 1381835066651629744L;

    public String pay_password;

    public OrderPayWalletParams(Context context, String orderNum, String payPassword) {
        super(context, orderNum);
        pay_password = payPassword;
    }
}
