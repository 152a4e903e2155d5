/*
 * Describes one colour option: its images, two price and unit pairs, card price data, several int
 * flags, a minimum order amount and a list of DiscountPriceEntity entries. Every field has a plain
 * getter and setter, and the class extends BaseEntity.
 */
package com.talvetec.tuanfu.data.response.colorpriceresp;

import com.talvetec.tuanfu.data.entity.BaseEntity;

import java.util.List;

public class ColorPriceEntity extends BaseEntity {
    /**
     * There are no Gson annotations here, so any name-based JSON mapping must use the field names
     * exactly as spelled, which is mostly snake_case.
     */
    private String thumb_img;
    private String image;
    private String color;
    /**
     * Prices are doubles and carry binary rounding, so sums of them may need rounding before
     * display.
     */
    private double cut_price;
    private String cut_unit;
    private double big_price;
    private String big_unit;
    /**
     * Unset int fields hold 0, which cannot be told apart from an explicit value of 0.
     */
    private int color_id;
    private double card_price;
    private int card_ship_type;
    private int has_rule;
    private int in_stock;
    /**
     * Unlike the fields around it, this one is camelCase, so a name-based mapping looks for the
     * key minOrderNum.
     */
    private int minOrderNum;
    /**
     * This list has no initialiser, so it stays null until it is set or mapped; check for null
     * before iterating it.
     */
    private List<DiscountPriceEntity> type_list;

    public List<DiscountPriceEntity> getType_list() {
        return type_list;
    }

    public void setType_list(List<DiscountPriceEntity> type_list) {
        this.type_list = type_list;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(int minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getCut_price() {
        return cut_price;
    }

    public void setCut_price(double cut_price) {
        this.cut_price = cut_price;
    }

    public String getCut_unit() {
        return cut_unit;
    }

    public void setCut_unit(String cut_unit) {
        this.cut_unit = cut_unit;
    }

    public double getBig_price() {
        return big_price;
    }

    public void setBig_price(double big_price) {
        this.big_price = big_price;
    }

    public String getBig_unit() {
        return big_unit;
    }

    public void setBig_unit(String big_unit) {
        this.big_unit = big_unit;
    }

    public int getColor_id() {
        return color_id;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public double getCard_price() {
        return card_price;
    }

    public void setCard_price(double card_price) {
        this.card_price = card_price;
    }

    public int getCard_ship_type() {
        return card_ship_type;
    }

    public void setCard_ship_type(int card_ship_type) {
        this.card_ship_type = card_ship_type;
    }

    public int getHas_rule() {
        return has_rule;
    }

    public void setHas_rule(int has_rule) {
        this.has_rule = has_rule;
    }

    public int getIn_stock() {
        return in_stock;
    }

    public void setIn_stock(int in_stock) {
        this.in_stock = in_stock;
    }
}
