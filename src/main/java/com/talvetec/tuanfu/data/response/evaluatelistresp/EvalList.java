/*
 * One evaluation entry. It holds a product id, title, content, reply, type, a picture string, an
 * image list, a rating, int scores for color difference, defect and weight, and the time it was
 * added. Gson fills every field, and there are no setters.
 */
package com.talvetec.tuanfu.data.response.evaluatelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvalList {

    /**
     * ImgList has no import here, so it resolves to the class in this package.
     */
    @SerializedName("imgList")
    @Expose
    private List<ImgList> imgList;

    @SerializedName("color_diff")
    @Expose
    private int colorDiff;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("defect")
    @Expose
    private int defect;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    @SerializedName("reply")
    @Expose
    private String reply;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("weight")
    @Expose
    private int weight;

    /**
     * A long, so values beyond the int range parse; it reads 0 when absent.
     */
    @SerializedName("add_time")
    @Expose
    private long addTime;

    @SerializedName("pic")
    @Expose
    private String pic;

    /**
     * A boxed Double, so a missing rating is null rather than 0.0 and must be checked before
     * unboxing.
     */
    @SerializedName("rating")
    @Expose
    private Double rating;

    @SerializedName("type")
    @Expose
    private String type;

    public List<ImgList> getImgList() {
        return imgList;
    }

    public int getColorDiff() {
        return colorDiff;
    }

    public String getContent() {
        return content;
    }

    public int getDefect() {
        return defect;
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

    public int getWeight() {
        return weight;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getPic() {
        return pic;
    }

    public Double getRating() {
        return rating;
    }

    public String getType() {
        return type;
    }
}
