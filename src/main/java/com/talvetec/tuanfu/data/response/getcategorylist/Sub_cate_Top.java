/*
 * A root category with its id, its name and a list of sub categories, plus a select flag.
 */
package com.talvetec.tuanfu.data.response.getcategorylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sub_cate_Top {

    @SerializedName("sub_cate")
    @Expose
    private List<Sub_cate> sub_cate;

    @SerializedName("root_id")
    @Expose
    private int root_id;

    @SerializedName("root_cate")
    @Expose
    private String root_cate;

    /**
     * select carries no Gson annotations and starts false; it is the only field here with a
     * setter, so it can be toggled after parsing.
     */
    private boolean select;

    public List<Sub_cate> getSub_cate() {
        return sub_cate;
    }

    public int getRoot_id() {
        return root_id;
    }

    public String getRoot_cate() {
        return root_cate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
