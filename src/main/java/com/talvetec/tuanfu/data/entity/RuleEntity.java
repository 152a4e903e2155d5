/*
 * Holds either a status code with an empty cause or a list of strings, depending on which
 * constructor made it.
 */
package com.talvetec.tuanfu.data.entity;

import java.util.List;

public class RuleEntity {
    private int status;
    private String cause;
    private List<String> list;
    public RuleEntity(int status){
        this.status = status;
        this.cause = "";
    }
    /**
     * Here status stays 0 and cause stays null, since only the list is set.
     */
    public RuleEntity(List<String> list){
        this.list = list;
    }

    public int getStatus() {
        return status;
    }

    public String getCause() {
        return cause;
    }

    public List<String> getList() {
        return list;
    }
}
