/*
 * Read-only Gson model of one product entry: id, snap flag, images, name, original and current
 * price, description, key and unit, each under its own JSON key. There are no setters, so values
 * only come from parsing.
 */
package com.talvetec.tuanfu.data.response.appreciationproductinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @Expose
    @SerializedName("id")
    private int id;
    /**
     * Kept as the int the server sends; this class gives its values no meaning.
     */
    @Expose
    @SerializedName("is_snap")
    private int is_snap;
    @Expose
    @SerializedName("images")
    private String images;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Both prices stay strings, so comparing or adding them needs parsing by the caller; a missing
     * key leaves null.
     */
    @Expose
    @SerializedName("original_price")
    private String original_price;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("product_desc")
    private String product_desc;
    @Expose
    @SerializedName("product_key")
    private String product_key;
    @Expose
    @SerializedName("unit")
    private String unit;

    public int getId() {
        return id;
    }

    public int getIs_snap() {
        return is_snap;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public String getProduct_key() {
        return product_key;
    }

    public String getUnit() {
        return unit;
    }
}
