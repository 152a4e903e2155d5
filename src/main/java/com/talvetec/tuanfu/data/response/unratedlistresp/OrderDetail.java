/*
 * Describes one order line in a list of unrated orders, bound by Gson from the title, order_pic,
 * order_sub_num, type and is_comment keys, with a getter and a setter for each. The two int fields
 * read as 0 when their keys are missing, and the three Strings read as null.
 */
package com.talvetec.tuanfu.data.response.unratedlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetail {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("order_pic")
    private String orderPic;
    @Expose
    @SerializedName("order_sub_num")
    private String orderSubNum;
    @Expose
    @SerializedName("type")
    private int type;
    /**
     * Unlike the other fields, its Java name keeps the JSON's snake_case, so the accessors are
     * getIs_comment and setIs_comment, and renaming the field does not change the JSON key.
     */
    @Expose
    @SerializedName("is_comment")
    private int is_comment;

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return
     * The orderPic
     */
    public String getOrderPic() {
        return orderPic;
    }

    /**
     *
     * @param orderPic
     * The order_pic
     */
    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

    /**
     *
     * @return
     * The orderSubNum
     */
    public String getOrderSubNum() {
        return orderSubNum;
    }

    /**
     *
     * @param orderSubNum
     * The order_sub_num
     */
    public void setOrderSubNum(String orderSubNum) {
        this.orderSubNum = orderSubNum;
    }

    /**
     *
     * @return
     * The type
     */
    public int getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(int type) {
        this.type = type;
    }

}
