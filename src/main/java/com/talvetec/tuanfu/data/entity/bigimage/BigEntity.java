/*
 * Pairs an index with a list of images, each field bound by Gson to the JSON key of the same name;
 * both fields start as null until they are set or read from JSON.
 */
package com.talvetec.tuanfu.data.entity.bigimage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.ImageEntity;

import java.io.Serializable;
import java.util.List;

public class BigEntity implements Serializable{



    @SerializedName("index")
    @Expose
    private Integer index;
    /**
     * Starts as null, so a reader gets null rather than an empty list when nothing was set or
     * parsed.
     */
    @SerializedName("imageArray")
    @Expose
    private List<ImageEntity> imageArray = null;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public List<ImageEntity> getImageArray() {
        return imageArray;
    }

    public void setImageArray(List<ImageEntity> imageArray) {
        this.imageArray = imageArray;
    }

}
