/*
 * One store in a coupon store list. It holds the user id, name, portrait, role, level, and the
 * certification, deposit and paid-certification codes. It also has a main-product text and a list
 * of Product entries with cover, id and price. Gson fills every field, and the class has no
 * setters, so any change needs a new parse.
 */
package com.talvetec.tuanfu.data.response.couponstoreresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;

    @SerializedName("level")
    @Expose
    private int level;

    /**
     * Plain text, not a list; the structured products are held separately in products.
     */
    @SerializedName("main_product")
    @Expose
    private String mainProduct;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pay_for_cert")
    @Expose
    private int pay_for_cert;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * Null when the reply omits "products"; an empty JSON array gives an empty list instead.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products;

    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("user_id")
    @Expose
    private int userId;

    public int getCertificationType() {
        return certificationType;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getDeposit_image() {
        return deposit_image;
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

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public String getPortrait() {
        return portrait;
    }

    public List<Product> getProducts() {
        return products;
    }

    public int getRole() {
        return role;
    }

    public int getUserId() {
        return userId;
    }
}
