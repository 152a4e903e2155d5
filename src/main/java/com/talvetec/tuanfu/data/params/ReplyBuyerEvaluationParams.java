/*
 * Holds a reply to an evaluation, with its text and a rating. The constructor sets none of them.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ReplyBuyerEvaluationParams extends BaseRequest {

    public int re_id;
    //上级评价id
    public String content; //回复内容
    public int rating; //评价结果
    
    public ReplyBuyerEvaluationParams(Context context) {
        super(context);
    }

}
