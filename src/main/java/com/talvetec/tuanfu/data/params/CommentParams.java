/*
 * Comment on an order for a shop, with score set to 0 and the comment text assigned later.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class CommentParams extends BaseRequest {
    private static final long serialVersionUID = -2208453236579089082L;
    public int shop_id;
    public String order_num;
    public int score;
    public String comment;

    public CommentParams(Context context, int shop_id, String order_num) {
        super(context);
        this.shop_id = shop_id;
        this.order_num = order_num;
        this.score = 0;
    }


}
