/*
 * Holds one evaluation entry as Gson reads it: the reviewer's name, level and portrait, the title,
 * content and rating, and the reply state. It also holds the order and product ids, the
 * colour-difference, defect and weight scores, the image list and a pay_for_cert value. Every
 * field carries @Expose, so a Gson built to skip unexposed fields still fills all of them. The
 * JSON key comes from @SerializedName alone, so a Java field may be renamed safely but the
 * annotation string must match what the server sends.
 */
package com.talvetec.tuanfu.data.response.evaluatedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EvalList {

    @Expose
    @SerializedName("level")
    private int level;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("portrait")
    private String portrait;
    @Expose
    @SerializedName("re_id")
    private int re_id;
    @Expose
    @SerializedName("reply")
    private String reply;
    /**
     * has_reply is an int flag read beside reply and re_id. Nothing here ties them together, so
     * callers must not assume reply is non-null when the flag is set.
     */
    @Expose
    @SerializedName("has_reply")
    private int has_reply;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("order_num")
    private String orderNum;
    @Expose
    @SerializedName("role")
    private int role;
    @Expose
    @SerializedName("certification_type")
    private int certificationType;
    @Expose
    @SerializedName("identity")
    private int identity;
    @Expose
    @SerializedName("operation_mode")
    private int operationMode;
    @Expose
    @SerializedName("pro_type")
    private int proType;
    @Expose
    @SerializedName("pro_id")
    private int proId;
    @Expose
    @SerializedName("add_time")
    private long addTime;
    @Expose
    @SerializedName("content")
    private String content;
    /**
     * Unlike the int scores, rating is a boxed Double and stays null when absent. A caller that
     * unboxes it must check for null first.
     */
    @Expose
    @SerializedName("rating")
    private Double rating;
    @Expose
    @SerializedName("order_pic")
    private String orderPic;
    @Expose
    @SerializedName("color_diff")
    private int colorDiff;
    @Expose
    @SerializedName("defect")
    private int defect;
    @Expose
    @SerializedName("weight")
    private int weight;
    @Expose
    @SerializedName("imgList")
    private List<ImgList> imgList = new ArrayList<ImgList>();
    @Expose
    @SerializedName("pay_for_cert")
    private int pay_for_cert;

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public int getHas_reply() {
        return has_reply;
    }

    public int getRe_id() {
        return re_id;
    }

    public void setRe_id(int re_id) {
        this.re_id = re_id;
    }

    public void setHas_reply(int has_reply) {
        this.has_reply = has_reply;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public int getRole() {
        return role;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public int getProId() {
        return proId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public int getColorDiff() {
        return colorDiff;
    }

    public void setColorDiff(int colorDiff) {
        this.colorDiff = colorDiff;
    }

    public int getDefect() {
        return defect;
    }

    public void setDefect(int defect) {
        this.defect = defect;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ImgList> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
