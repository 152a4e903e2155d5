/*
 * Serializable Gson model for one rule entry with "rule_id", "rule_name" and "ru_id"; both ids
 * read 0 when their keys are missing.
 */
package com.talvetec.tuanfu.data.response.orderruleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RuleList implements Serializable {

    @SerializedName("rule_id")
    @Expose
    private int ruleId;
    @SerializedName("rule_name")
    @Expose
    private String ruleName;
    @SerializedName("ru_id")
    @Expose
    private int ruId;

    public int getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public int getRuId() {
        return ruId;
    }

}
