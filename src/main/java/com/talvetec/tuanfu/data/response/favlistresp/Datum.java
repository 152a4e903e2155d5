/*
 * One favourite entry in the favourites list; Gson copies each JSON key into the field named by
 * @SerializedName, and the getters return the values as stored.
 */
package com.talvetec.tuanfu.data.response.favlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * id and bid are kept as strings rather than numbers, and Gson's string adapter also accepts a
     * JSON number token here as its text.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("bid")
    @Expose
    private String bid;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("pic")
    @Expose
    private String pic;

    /**
     * status is kept as a string here, unlike the int status in the favourite-action Result.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("type")
    @Expose
    private int type;

    /**
     * is_video maps to a primitive boolean, so a missing key reads as false.
     */
    @SerializedName("is_video")
    @Expose
    private boolean is_video;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * price stays a string, so the caller has to parse it before any arithmetic.
     */
    @SerializedName("price")
    @Expose
    private String price;

    /**
     * product_type is mapped separately from type; both default to 0 when absent.
     */
    @SerializedName("product_type")
    @Expose
    private int productType;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("uses")
    @Expose
    private String uses;

    @SerializedName("voice")
    @Expose
    private String voice;

    public String getId() {
        return id;
    }

    public String getBid() {
        return bid;
    }

    public String getCity() {
        return city;
    }

    public String getCover() {
        return cover;
    }

    public String getPic() {
        return pic;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean getIs_video() {
        return is_video;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getProductType() {
        return productType;
    }

    public String getRemark() {
        return remark;
    }

    public String getUses() {
        return uses;
    }

    public String getVoice() {
        return voice;
    }
}
