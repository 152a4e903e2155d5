/*
 * Gson model holding a status value and two lists, guessInfo and recommend_shop. Both lists are
 * initialized empty, so they are non-null when their keys are missing from the JSON.
 */
package com.talvetec.tuanfu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Guess implements Serializable {
    /**
     * Primitive, so a missing status key yields 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("guessInfo")
    @Expose
    private List<GuessInfo> guessInfo = new ArrayList<>();
    @SerializedName("recommend_shop")
    @Expose
    private List<RecommendShop> recommend_shop = new ArrayList<>();

    public List<RecommendShop> getRecommend_shop() {
        return recommend_shop;
    }

    /**
     * The setters replace the list outright; passing null undoes the empty-list default.
     */
    public void setRecommend_shop(List<RecommendShop> recommend_shop) {
        this.recommend_shop = recommend_shop;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GuessInfo> getGuessInfo() {
        return guessInfo;
    }

    public void setGuessInfo(List<GuessInfo> guessInfo) {
        this.guessInfo = guessInfo;
    }

}
