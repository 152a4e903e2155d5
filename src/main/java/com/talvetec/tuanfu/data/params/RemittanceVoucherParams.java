/*
 * Holds a remittance voucher for an order. All four strings start empty, and with no constructor
 * declared the superclass's no-argument constructor runs.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

import java.io.Serializable;

public class RemittanceVoucherParams extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -1075034567119189239L;

    public String order_num = "";
    public String transfer_img_oss_list = ""; // 转帐截图oss地址
    public String pay_user_name = ""; //付款人姓名
    public String pay_time = ""; //打款时间


}
