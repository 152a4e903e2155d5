/*
 * Wraps a list of BlacklistEntity items under "list" and an int under "count", extending
 * BaseEntity. The count is parsed on its own and nothing here ties it to the list size; the list
 * is null when its key is absent.
 */
package com.talvetec.tuanfu.data.response.blacklistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.BaseEntity;

import java.util.List;

public class Result extends BaseEntity {

    @Expose
    @SerializedName("list")
    private List<BlacklistEntity> list;
    @Expose
    @SerializedName("count")
    private int count;


    public List<BlacklistEntity> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

}
