/*
 * Groups the detail payload: a Data object plus three lists, the image entries and two lists of
 * Other summaries under others and the_shop_rec_products.
 */
package com.talvetec.tuanfu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Lists start empty so an omitted key gives an empty list, not null, because Gson runs field
     * initializers through the no-arg constructor; an explicit JSON null still overwrites them.
     */
    @SerializedName("others")
    @Expose
    private List<Other> others = new ArrayList<>();
    @SerializedName("imglist")
    @Expose
    private List<Imglist> imglist = new ArrayList<>();
    @SerializedName("the_shop_rec_products")
    @Expose
    private List<Other> theShopRecProducts = new ArrayList<>();

    public Data getData() {
        return data;
    }

    public List<Other> getOthers() {
        return others;
    }

    public List<Imglist> getImglist() {
        return imglist;
    }

    public List<Other> getTheShopRecProducts() {
        return theShopRecProducts;
    }

}
