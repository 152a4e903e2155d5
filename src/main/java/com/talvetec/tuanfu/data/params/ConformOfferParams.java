/*
 * Carries a buyer's answer to an offer: the offer id, the confirmation state and a reason used
 * when the offer is refused.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ConformOfferParams extends BaseRequest {



    /**
     * is_conform_by_buyer : 1
     * offer_id : 2
     * un_conform_reason_by_buyer :
     */



    public int offer_id;
    /**
     * 买家 是否确认报价  0为未处理，1为确认，2为不确认
     */
    public int is_conform_by_buyer;
    /**
     * 不接受原因
     */
    public String un_conform_reason_by_buyer;
}
