/*
 * Holds a refund request for one order. type starts at 0, and the reason, amount and message start
 * empty. oss_img_list stays null and goods_status stays 0 until assigned.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class OrderRefundParams extends BaseRequest {

    private static final long serialVersionUID = 4713531183309105005L;

    public String order_num;
    public int type; //退款类型
    public String refund_case; //退款原因
    /**
     * The amount is kept as a string, not a number, and starts empty.
     */
    public String total_price; //退款金额
    public String message; //描述
    public String oss_img_list; // 图片oss地址
    public int goods_status;

    public OrderRefundParams(Context context, String orderNum) {
        super(context);
        this.type = 0;
        this.order_num = orderNum;
        refund_case = "";
        total_price = "";
        message = "";
    }

}
