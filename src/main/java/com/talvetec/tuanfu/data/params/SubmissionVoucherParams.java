/*
 * Request body for submitting a transfer payment voucher: order number, payer name, pay time and a
 * string of image entries.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Voucher of a transfer payment.
 */
public class SubmissionVoucherParams extends BaseRequest {
    public String order_num;
    public String pay_user_name;
    public String pay_time;
    public String transfer_img_oss_list;
}
