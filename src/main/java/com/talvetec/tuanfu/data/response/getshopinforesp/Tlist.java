/*
 * One tlist entry holding a single pic string, which is null when absent.
 */
package com.talvetec.tuanfu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tlist {

    @SerializedName("pic")
    @Expose
    private String pic;

    public String getPic() {
        return pic;
    }
}
