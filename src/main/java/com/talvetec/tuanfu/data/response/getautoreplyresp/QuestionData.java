/*
 * One auto-reply question with its answer, id, integer status and reason string, all read-only
 * after Gson fills them.
 */
package com.talvetec.tuanfu.data.response.getautoreplyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionData {

    @SerializedName("answer")
    @Expose
    private String answer;

    @SerializedName("question")
    @Expose
    private String question;

    @SerializedName("question_id")
    @Expose
    private int questionId;

    /**
     * status and question_id default to 0 when absent, so 0 cannot be told apart from a missing
     * key.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("reason")
    @Expose
    private String reason;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
