/*
 * Adds an outside user code, a product id and a third_flag string to the fields of BaseCreditData.
 */
package com.talvetec.tuanfu.data.params;

/*
* {"user_id":"编码","order_code":"订单号(服务订单号)",
* "type":"[credit_card:信用卡;travel_credit_card:差旅信用卡]",
* "out_user_code":"外部用户编码,调用方提供","product_id":"POS提供"}
* */
public class CreditMgrData extends BaseCreditData {
    public String out_user_code;
    /**
     * The product_id here is a String, unlike the int product ids in the other parameter classes.
     */
    public String product_id;

    public String third_flag;

}
