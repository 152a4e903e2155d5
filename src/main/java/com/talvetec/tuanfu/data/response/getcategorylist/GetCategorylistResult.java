/*
 * Holds a list of Sub_cate_Top read from the data key, which stays null until it is deserialized
 * or set, and also inherits every field declared by BaseResponse.
 */
package com.talvetec.tuanfu.data.response.getcategorylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

import java.util.List;

public class GetCategorylistResult extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<Sub_cate_Top> data = null;

    public List<Sub_cate_Top> getData() {
        return data;
    }

    public void setData(List<Sub_cate_Top> data) {
        this.data = data;
    }


}
