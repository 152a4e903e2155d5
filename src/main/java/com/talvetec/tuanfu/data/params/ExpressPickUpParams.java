/*
 * Pickup request whose every field has a default, so a new instance never holds null strings.
 */
package com.talvetec.tuanfu.data.params;

public class ExpressPickUpParams {

    public int sender_id = 0;
    public int receive_id = 0;
    public String province = "";
    public String city = "";
    public String detail_address = "";
    public String contact_name = "";
    public String contact_phone = "";
    public String goods_info = "";
    /**
     * goods_weight starts at 1, not 0.
     */
    public int goods_weight = 1;
    /**
     * pay_type is boxed, so it can also hold null, and it starts at 0, which is none of the three
     * listed codes.
     */
    public Integer pay_type = 0; //邮费支付方式，1寄方支付，2收方支付，3第三方支付
    public int appointment = 0;
    public String order_num = "";

}
