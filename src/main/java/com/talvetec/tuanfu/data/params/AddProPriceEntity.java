/*
 * One price row of a product: an optional colour, a cut price and a bulk price each with its unit,
 * a minimum order, an image and a local image. Gson binds each field to the JSON key of the same
 * name. The three constructors build an empty row, a fully filled row, or a row with only its
 * colour set.
 */
package com.talvetec.tuanfu.data.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.BaseEntity;

import java.io.Serializable;

public class AddProPriceEntity extends BaseEntity implements Serializable {


    /**
     * Has no setter in this class, so it holds what Gson reads from the color_id key and is 0
     * otherwise.
     */
    @SerializedName("color_id")
    @Expose
    private int color_id;

    @SerializedName("color")
    @Expose
    public String color;

    //裁剪可售
    @SerializedName("cut_price")
    @Expose
    public String cut_price;

    //裁剪可售---单位
    @SerializedName("cut_unit")
    @Expose
    public String cut_unit;

    //大于等于可售
    @SerializedName("big_price")
    @Expose
    public String big_price;

    //大于等于可售---单位
    @SerializedName("big_unit")
    @Expose
    public String big_unit;

    @SerializedName("minOrderNum")
    @Expose
    public String minOrderNum;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("localImage")
    @Expose
    public String localImage;

    /**
     * Gson uses a no-argument constructor when one exists, so a row parsed from JSON with no image
     * key keeps this empty string instead of null.
     */
    public AddProPriceEntity() {
        image = "";
    }

    /**
     * Maps the parameter names onto the fields: cut_units goes to cut_unit, price to big_price and
     * units to big_unit. For example, ("red","5","m","40","roll","1","") gives a cut price of 5
     * per m and a big price of 40 per roll.
     */
    public AddProPriceEntity(String color, String cut_price, String cut_units, String price, String units, String minOrderNum, String image) {
        this.color = color;
        this.cut_price = cut_price;
        this.cut_unit = cut_units;
        this.big_price = price;
        this.big_unit = units;
        this.minOrderNum = minOrderNum;
        this.image = image;
    }

    /**
     * Sets only the colour; every other string, including image, stays null.
     */
    public AddProPriceEntity(String color) {
        this.color = color;
    }

    public int getColor_id() {
        return color_id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCut_price() {
        return cut_price;
    }

    public void setCut_price(String cut_price) {
        this.cut_price = cut_price;
    }

    public String getCut_unit() {
        return cut_unit;
    }

    public void setCut_unit(String cut_unit) {
        this.cut_unit = cut_unit;
    }

    public String getBig_price() {
        return big_price;
    }

    public void setBig_price(String big_price) {
        this.big_price = big_price;
    }

    public String getBig_unit() {
        return big_unit;
    }

    public void setBig_unit(String big_unit) {
        this.big_unit = big_unit;
    }

    public String getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(String minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLocalImage() {
        return localImage;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }
}
