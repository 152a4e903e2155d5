/*
 * One top-level category from the filter response, parsed by Gson into a numeric tag_id and a
 * name, both read-only.
 */
package com.talvetec.tuanfu.data.response.productfilterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CateEntity {

    @SerializedName("tag_id")
    @Expose
    private int tag_id;
    @SerializedName("name")
    @Expose
    private String name;

    public int getTag_id() {
        return tag_id;
    }

    public String getName() {
        return name;
    }

}
