/*
 * Identifies an auto-reply to remove by a delete type and a question id, both given to the
 * constructor.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class DelAutoReplyParams extends BaseRequest {
    public int del_type;
    public int question_id;
    public DelAutoReplyParams(int del_type,int question_id) {
        this.del_type = del_type;
        this.question_id = question_id;
    }
}
