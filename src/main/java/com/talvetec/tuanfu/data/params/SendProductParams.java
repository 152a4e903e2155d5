package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Shipping details of an order: express company, number and contacts.
 * The company and number start empty, as the send page checks them before a courier is picked.
 */
public class SendProductParams extends BaseRequest {
    public int orderid;
    public String order_num;
    public String ex_com = "";
    public String ex_num = "";
    public String ex_company;
    public String from_contact;
    public String to_contact;

    public SendProductParams(Context context, int orderId) {
        super(context);
        this.orderid = orderId;
    }

    public SendProductParams(Context context, String orderNum) {
        super(context);
        this.order_num = orderNum;
    }
}
