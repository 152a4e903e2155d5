/*
 * Holds a complaint against an order, keyed by the int passed as orderId and stored in pre_id.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class OrderComplaintParams extends BaseRequest {

    private static final long serialVersionUID = -6441696043943510309L;

    public int pre_id;
    public String reason;//原因
    public String remark;//描述
    public String username;
    public String phone;
    public String oss_img_list;//图片地址

    /**
     * Sets every string except oss_img_list to empty, so that one alone stays null unless a caller
     * assigns it.
     */
    public OrderComplaintParams(Context context, int orderId) {
        super(context);
        pre_id = orderId;
        reason = "";
        remark = "";
        username = "";
        phone = "";
    }
}
