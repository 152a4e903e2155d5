/*
 * Reply detail payload: text fields, an image list, a product id, several int scores, a boxed
 * Double rating and a long add_time.
 */
package com.talvetec.tuanfu.data.response.replydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    /**
     * Starts empty; each ImgList holds a thumb_img string and an img string.
     */
    @SerializedName("img_list")
    @Expose
    private List<ImgList> imgList = new ArrayList<>();
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("pro_id")
    @Expose
    private int proId;
    @SerializedName("reply")
    @Expose
    private String reply;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * A long, so values beyond int range fit; an absent add_time reads as 0.
     */
    @SerializedName("add_time")
    @Expose
    private long add_time;
    /**
     * color_diff, defect and weight are primitive ints, so missing keys read as 0.
     */
    @SerializedName("color_diff")
    @Expose
    private int colorDiff;
    @SerializedName("defect")
    @Expose
    private int defect;
    @SerializedName("order_pic")
    @Expose
    private String orderPic;
    /**
     * A boxed Double, unlike the primitives around it, so getRating returns null when rating is
     * absent, and unboxing that result then throws NullPointerException.
     */
    @SerializedName("rating")
    @Expose
    private Double rating;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("weight")
    @Expose
    private int weight;

    public List<ImgList> getImgList() {
        return imgList;
    }

    public String getContent() {
        return content;
    }

    public int getProId() {
        return proId;
    }

    public String getReply() {
        return reply;
    }

    public String getTitle() {
        return title;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getColorDiff() {
        return colorDiff;
    }

    public int getDefect() {
        return defect;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public Double getRating() {
        return rating;
    }

    public int getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

}
