/*
 * Describes one rule entry by id and name, plus an isSelcted flag that callers can change; that
 * flag is the only field with a setter.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

public class RuleListEntity implements Serializable {

    private int ru_id = 0;
    private int isSelcted = 0;
    private String rule_name = "";

    public int getIsSelcted() {
        return isSelcted;
    }

    public int getRu_id() {
        return ru_id;
    }

    public String getRule_name() {
        return rule_name;
    }

    public void setIsSelcted(int isSelcted) {
        this.isSelcted = isSelcted;
    }

}
