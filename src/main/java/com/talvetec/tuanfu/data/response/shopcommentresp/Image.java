/*
 * Holds a single img string and implements Serializable, so instances can pass through Java
 * serialization. ImgList in this package does not implement it.
 */
package com.talvetec.tuanfu.data.response.shopcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {

    @SerializedName("img")
    @Expose
    private String img;

    public String getImg() {
        return img;
    }

}
