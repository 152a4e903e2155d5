/*
 * Holds the id of the card to look up, set once by the constructor.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 获取银行卡信息
 */
public class GetCardInfoParams extends BaseRequest {

    /**
     * {"card_id":"需要查询的卡id"}
     */

    public int card_id;

    public GetCardInfoParams(int card_id) {
        this.card_id = card_id;
    }
}
