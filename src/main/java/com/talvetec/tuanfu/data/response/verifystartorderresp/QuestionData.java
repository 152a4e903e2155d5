/*
 * Gson model for one question entry: its text, numeric id and answer string. Nothing here ties the
 * answer to the question, and missing keys leave null strings and id 0.
 */
package com.talvetec.tuanfu.data.response.verifystartorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionData {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("question_id")
    @Expose
    private int questionId;
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getAnswer() {
        return answer;
    }

}
