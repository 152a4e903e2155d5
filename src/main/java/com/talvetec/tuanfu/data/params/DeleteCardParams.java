/*
 * Holds the id of the card to remove, set once by the constructor.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * {"card_id":"需要删除的卡id"}
 */
public class DeleteCardParams extends BaseRequest {

    /**
     * The int type matches the JSON key shown in the class comment.
     */
    public int card_id;


    public DeleteCardParams(int card_id) {
        this.card_id = card_id;
    }
}
