/*
 * One store row of a store search: seller attributes and a nested product list decoded by Gson,
 * plus three unannotated client-side flags that only their setters change within this class.
 */
package com.talvetec.tuanfu.data.response.searchstorelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    /**
     * Starts empty, so a store without products gives an empty list; with no import, Product
     * resolves to this package's own class.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products = new ArrayList<>();
    /**
     * A double, so fractional amounts decode; an absent safe_price reads as 0.0.
     */
    @SerializedName("safe_price")
    @Expose
    private double safePrice;
    /**
     * Not annotated; it starts false, and within this class only setSelect writes it.
     */
    private boolean select;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * deposit_type is an int, while deposit_image is a separate string; neither is derived from
     * the other.
     */
    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;
    /**
     * identity, level, operation_mode, role, spread and status are primitive ints, so a missing
     * key reads as 0 and looks the same as a 0 that was sent.
     */
    @SerializedName("identity")
    @Expose
    private int identity;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("main_product")
    @Expose
    private String mainProduct;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("operation_mode")
    @Expose
    private int operationMode;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("role")
    @Expose
    private int role;
    @SerializedName("spread")
    @Expose
    private int spread;
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * click and firstRecommend, like select, are view state kept on the model, and decoding a
     * reply without these keys leaves all three false.
     */
    private boolean click;
    private boolean firstRecommend;

    public List<Product> getProducts() {
        return products;
    }

    public double getSafePrice() {
        return safePrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getUserId() {
        return userId;
    }

    public String getCity() {
        return city;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public int getIdentity() {
        return identity;
    }

    public int getLevel() {
        return level;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public String getName() {
        return name;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getRole() {
        return role;
    }

    public int getSpread() {
        return spread;
    }

    public int getStatus() {
        return status;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    /**
     * Returns only what setFirstRecommend last stored; nothing in this class derives it from the
     * decoded data.
     */
    public boolean isFirstRecommend() {
        return firstRecommend;
    }

    public void setFirstRecommend(boolean firstRecommend) {
        this.firstRecommend = firstRecommend;
    }

}
