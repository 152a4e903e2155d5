/*
 * Describes one line of a purchase order as Gson maps it from JSON. It also has fields for a
 * rating, a comment and an optional photo on that line. Annotated fields take their keys from
 * @SerializedName, such as op_id into opId. The eight unannotated fields at the top start at 0,
 * empty strings or false, and change through their setters or through a Gson that does not require
 * @Expose. The class is Serializable, and every field is an int, String or boolean, so the whole
 * instance can go through Java serialization.
 */
package com.talvetec.tuanfu.data.response.orderbuyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Detail implements Serializable{



    /**
     * Reads 0 before setProductRate is called, and setProductRate stores any int without a range
     * check.
     */
    private int productRate = 0;//商品评分
    /**
     * colorKey, bugKey and weightKey are plain ints that start at 0. Their setters accept any
     * value, so callers decide what each number means.
     */
    private int colorKey = 0;//颜色是否相符
    private int bugKey = 0;//瑕疵是否相符
    private int weightKey = 0;//克重
    /**
     * commentContent, imagePath and imageLocalPath start as empty strings. Reads return "" rather
     * than null until a setter stores another value, which may be null.
     */
    private String commentContent = "";
    private String imagePath = "";
    private String imageLocalPath = "";
    /**
     * Defaults to false, so a new instance reports no failed upload.
     */
    private boolean isUpoadFailed;//照片上传是否失败

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("op_id")
    @Expose
    private int opId;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    @SerializedName("pro_type")
    @Expose
    private int proType;

    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("sec_status")
    @Expose
    private int secStatus;

    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;

    /**
     * price and proPrice are kept as received text, not numbers. A sum or comparison must parse
     * them first and must handle null when the key is absent.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("unit")
    @Expose
    private String unit;

    @SerializedName("pro_price")
    @Expose
    private String proPrice;

    @SerializedName("order_pic")
    @Expose
    private String orderPic;

    /**
     * seven_return_goods and color have getters but no setters, so within this class they get
     * values only from deserialization.
     */
    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    @SerializedName("is_comment")
    @Expose
    private int is_comment;
    @SerializedName("order_sub_num")
    @Expose
    private String orderSubNum;
    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("cate_name")
    @Expose
    private String cateName;

    public String getColor() {
        return color;
    }

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getSecStatusName() {
        return secStatusName;
    }

    public void setSecStatusName(String secStatusName) {
        this.secStatusName = secStatusName;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getProductRate() {
        return productRate;
    }

    public void setProductRate(int productRate) {
        this.productRate = productRate;
    }

    public int getColorKey() {
        return colorKey;
    }

    public void setColorKey(int colorKey) {
        this.colorKey = colorKey;
    }

    public int getBugKey() {
        return bugKey;
    }

    public void setBugKey(int bugKey) {
        this.bugKey = bugKey;
    }

    public int getWeightKey() {
        return weightKey;
    }

    public void setWeightKey(int weightKey) {
        this.weightKey = weightKey;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getOrderSubNum() {
        return orderSubNum;
    }

    public void setOrderSubNum(String orderSubNum) {
        this.orderSubNum = orderSubNum;
    }

    public boolean getIsUpoadFailed() {
        return isUpoadFailed;
    }

    public void setIsUpoadFailed(boolean isUpoadFailed) {
        this.isUpoadFailed = isUpoadFailed;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpId() {
        return opId;
    }

    public void setOpId(int opId) {
        this.opId = opId;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getSecStatus() {
        return secStatus;
    }

    public void setSecStatus(int secStatus) {
        this.secStatus = secStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

}
