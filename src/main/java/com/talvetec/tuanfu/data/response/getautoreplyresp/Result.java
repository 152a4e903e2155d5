/*
 * Gson data holder for an auto-reply response result. It holds the shop's reply text, an integer
 * reply status, a reason string read from reply_false_reason, and a list of question entries. The
 * getters and setters use camel-case names over snake-case fields.
 */
package com.talvetec.tuanfu.data.response.getautoreplyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @SerializedName("shop_reply")
    @Expose
    private String shop_reply;
    @SerializedName("reply_status")
    @Expose
    private int reply_status;
    @SerializedName("reply_false_reason")
    @Expose
    private String reply_false_reason;
    /**
     * Has no initializer, so it is null when the key is absent and callers must check before
     * iterating.
     */
    @SerializedName("question_list")
    @Expose
    private List<QuestionData> question_list;

    public String getShopReply() {
        return shop_reply;
    }

    public void setShopReply(String shop_reply) {
        this.shop_reply = shop_reply;
    }

    public int getReplyStatus() {
        return reply_status;
    }

    public void setReplyStatus(int reply_status) {
        this.reply_status = reply_status;
    }

    public String getReplyFalseReason() {
        return reply_false_reason;
    }

    public void setReplyFalseReason(String reply_false_reason) {
        this.reply_false_reason = reply_false_reason;
    }

    public List<QuestionData> getQuestionList() {
        return question_list;
    }

    public void setQuestionList(List<QuestionData> question_list) {
        this.question_list = question_list;
    }
}
