/*
 * One activity entry with its name, banner and url strings, filled by Gson and exposed through
 * getters only, with no setters.
 */
package com.talvetec.tuanfu.data.response.productlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Active {

    @SerializedName("active_name")
    @Expose
    private String activeName;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("url")
    @Expose
    private String url;

    public String getActiveName() {
        return activeName;
    }

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }

}
