/*
 * Models one root category in a tag response together with its child categories: the root fields
 * come from root_* keys, and child_cate fills a list of ChildCate. Getters and setters pass the
 * values, including the list reference, straight through.
 */
package com.talvetec.tuanfu.data.response.tagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    //大类cate
    @Expose
    @SerializedName("root_cate")
    private String rootCate;
    @Expose
    @SerializedName("root_id")
    private int rootId;
    @Expose
    @SerializedName("root_pic")
    private String rootPic;
    @Expose
    @SerializedName("root_pic_off")
    private String rootPicOff;
    /**
     * Starts as an empty list, so a response without child_cate yields no children rather than
     * null; an explicit JSON null still replaces it with null.
     */
    @Expose
    @SerializedName("child_cate")
    private List<ChildCate> childCate = new ArrayList<ChildCate>();

    /**
     *
     * @return
     * The rootCate
     */
    public String getRootCate() {
        return rootCate;
    }

    /**
     *
     * @param rootCate
     * The root_cate
     */
    public void setRootCate(String rootCate) {
        this.rootCate = rootCate;
    }

    /**
     *
     * @return
     * The rootId
     */
    public int getRootId() {
        return rootId;
    }

    /**
     *
     * @param rootId
     * The root_id
     */
    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    /**
     *
     * @return
     * The rootPic
     */
    public String getRootPic() {
        return rootPic;
    }

    /**
     *
     * @param rootPic
     * The root_pic
     */
    public void setRootPic(String rootPic) {
        this.rootPic = rootPic;
    }

    public String getRootPicOff() {
        return rootPicOff;
    }

    public void setRootPicOff(String rootPicOff) {
        this.rootPicOff = rootPicOff;
    }

    /**
     *
     * @return
     * The childCate
     */
    public List<ChildCate> getChildCate() {
        // Returns the live list, not a copy, so any change the caller makes to it also changes
        // this object.
        return childCate;
    }

    /**
     *
     * @param childCate
     * The child_cate
     */
    public void setChildCate(List<ChildCate> childCate) {
        this.childCate = childCate;
    }

}
