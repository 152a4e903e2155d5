/*
 * Holds two independent lists: backend_tag entries with nested children and flat custom_tag
 * entries. Either getter returns null, not an empty list, when its key is missing.
 */
package com.talvetec.tuanfu.data.response.getsubscriptioninfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("backend_tag")
    @Expose
    private List<BackendTag> backend_tag;

    @SerializedName("custom_tag")
    @Expose
    private List<CustomTag> custom_tag;

    public List<BackendTag> getBackend_tag() {
        return backend_tag;
    }

    public List<CustomTag> getCustom_tag() {
        return custom_tag;
    }
}
