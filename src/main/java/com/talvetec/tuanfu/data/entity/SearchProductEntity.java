/*
 * Read-only holder of a search type code and keyword, extending BaseEntity.
 */
package com.talvetec.tuanfu.data.entity;

public class SearchProductEntity extends BaseEntity {

    private int type;
    private String keyword;

    public int getType(){
        return type;
    }

    public String getKeyword(){
        return keyword;
    }

}
