package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * One automatic question and answer; id 0 adds a new one.
 */
public class SetAutoReplyQAParams extends BaseRequest {
    public int id;
    public String question;
    public String answer;

    public SetAutoReplyQAParams(int id, String question, String answer) {
        this.id = id;
        this.question = question;
        this.answer = answer;
    }
}
