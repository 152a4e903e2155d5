/*
 * One recommended shop in the publish-purchase response, parsed by Gson from snake_case keys into
 * getters that keep the key spelling, such as getSafe_price and getUser_id. It has no setters and
 * is Serializable, so parsed entries can be written with Java serialization.
 */
package com.talvetec.tuanfu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendShop implements Serializable {

    /**
     * safe_price is an int, so a fractional JSON amount such as 12.5 makes Gson's parse fail
     * rather than being rounded.
     */
    @SerializedName("safe_price")
    @Expose
    private int safe_price;
    @SerializedName("certification_type")
    @Expose
    private int certification_type;
    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;
    @SerializedName("deposit_type")
    @Expose
    private int deposit_type;
    @SerializedName("level")
    @Expose
    private int level;
    /**
     * match_tag_desc stays the server's text; nothing here splits or formats it.
     */
    @SerializedName("match_tag_desc")
    @Expose
    private String match_tag_desc;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("user_id")
    @Expose
    private int user_id;

    public int getSafe_price() {
        return safe_price;
    }

    public int getCertification_type() {
        return certification_type;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public int getDeposit_type() {
        return deposit_type;
    }

    public int getLevel() {
        return level;
    }

    public String getMatch_tag_desc() {
        return match_tag_desc;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getUser_id() {
        return user_id;
    }

}
