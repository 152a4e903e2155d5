/*
 * Models one shop comment as Gson reads it: reviewer name, portrait and role, the comment text,
 * rating and images, any reply, and many int codes such as has_reply and reply_type. Most Java
 * names keep the JSON's snake_case. imgList starts empty, so a comment without images still yields
 * a list. reply_type is the only field with a setter, so it is the one value callers may change
 * after parsing.
 */
package com.talvetec.tuanfu.data.response.shopcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    @SerializedName("img_list")
    @Expose
    private List<ImgList> imgList = new ArrayList<>();
    @SerializedName("portrait")
    @Expose
    private String portrait;
    /**
     * Reply text. has_reply is a separate int, so nothing here ties a non-null reply to that flag.
     */
    @SerializedName("reply")
    @Expose
    private String reply;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("role")
    @Expose
    private int role;
    /**
     * A long, so large time values fit. A missing key gives 0.
     */
    @SerializedName("add_time")
    @Expose
    private long add_time;
    /**
     * A double, unlike the int level and the int scores in ShopScore, so a value such as 4.5 keeps
     * its fraction here.
     */
    @SerializedName("rating")
    @Expose
    private double rating;
    @SerializedName("certification_type")
    @Expose
    private int certification_type;
    /**
     * color_diff and defect are int codes read as-is. A missing key gives 0.
     */
    @SerializedName("color_diff")
    @Expose
    private int color_diff;
    @SerializedName("defect")
    @Expose
    private int defect;
    @SerializedName("has_reply")
    @Expose
    private int has_reply;
    @SerializedName("identity")
    @Expose
    private int identity;
    @SerializedName("operation_mode")
    @Expose
    private int operation_mode;
    @SerializedName("order_num")
    @Expose
    private String orderNum;
    @SerializedName("pay_for_cert")
    @Expose
    private int pay_for_cert;
    /**
     * A single pic string kept apart from imgList. Neither is filled from the other.
     */
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("re_id")
    @Expose
    private int re_id;
    @SerializedName("reply_type")
    @Expose
    private int reply_type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("weight")
    @Expose
    private int weight;

    public List<ImgList> getImgList() {
        return imgList;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getReply() {
        return reply;
    }

    public String getContent() {
        return content;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public long getAdd_time() {
        return add_time;
    }

    public double getRating() {
        return rating;
    }

    public int getCertification_type() {
        return certification_type;
    }

    public int getColor_diff() {
        return color_diff;
    }

    public int getDefect() {
        return defect;
    }

    public int getHas_reply() {
        return has_reply;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperation_mode() {
        return operation_mode;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public String getPic() {
        return pic;
    }

    public int getRe_id() {
        return re_id;
    }

    public int getReply_type() {
        return reply_type;
    }

    /**
     * Overwrites reply_type on this parsed object only. has_reply and reply are left as they were.
     */
    public void setReply_type(int reply_type) {
        this.reply_type = reply_type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

}
