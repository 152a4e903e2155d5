/*
 * Holds the filter options: top_cate_list entries as CateEntity and uses_cate entries as UsesCate,
 * each list staying empty when Gson finds no key.
 */
package com.talvetec.tuanfu.data.response.productfilterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("top_cate_list")
    @Expose
    private List<CateEntity> top_cate_list = new ArrayList<>();
    @SerializedName("uses_cate")
    @Expose
    private List<UsesCate> usesCate = new ArrayList<>();

    public List<CateEntity> getTop_cate_list() {
        return top_cate_list;
    }

    public List<UsesCate> getUsesCate() {
        return usesCate;
    }

}
