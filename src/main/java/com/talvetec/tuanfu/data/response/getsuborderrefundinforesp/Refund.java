/*
 * Describes the refund request inside a sub-order refund detail: goods status, refund amount and
 * reason, type codes, remark and the uploaded image list. Gson fills it from the refund key of the
 * Result class in this package.
 */
package com.talvetec.tuanfu.data.response.getsuborderrefundinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Refund {

    /**
     * This is boxed, so it is null when absent, while type and refundType below are primitive ints
     * that fall back to 0.
     */
    @SerializedName("goods_status")
    @Expose
    private Integer goodsStatus;

    /**
     * The refund amount stays a string, so the caller must parse it before any arithmetic.
     */
    @SerializedName("re_price")
    @Expose
    private String rePrice;

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("refund_type")
    @Expose
    private int refundType;

    /**
     * Starts as null, unlike the empty lists in other responses, so callers must null-check
     * getOssImgList before iterating.
     */
    @SerializedName("oss_img_list")
    @Expose
    private List<OssImgList> ossImgList = null;

    public Integer getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(Integer goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getRePrice() {
        return rePrice;
    }

    public void setRePrice(String rePrice) {
        this.rePrice = rePrice;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public List<OssImgList> getOssImgList() {
        return ossImgList;
    }

    public void setOssImgList(List<OssImgList> ossImgList) {
        this.ossImgList = ossImgList;
    }

}
