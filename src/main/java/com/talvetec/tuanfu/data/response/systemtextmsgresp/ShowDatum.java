/*
 * Describes one item shown inside a system text message: type, title, content, image, price,
 * amount and unit, plus int codes such as certification, identity, level, operation_mode and role.
 * Every field has a getter only, so values stay as Gson filled them.
 */
package com.talvetec.tuanfu.data.response.systemtextmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowDatum {

    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * amount and price are Strings, so they must be parsed before any arithmetic. An absent key
     * gives null.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("certification")
    @Expose
    private int certification;
    @SerializedName("identity")
    @Expose
    private int identity;
    /**
     * The only boolean here. Gson accepts JSON true or false, or a string such as "true", but
     * fails on a number such as 0 or 1, unlike the int flags beside it.
     */
    @SerializedName("is_video")
    @Expose
    private boolean is_video;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("operation_mode")
    @Expose
    private int operationMode;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("role")
    @Expose
    private int role;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getAmount() {
        return amount;
    }

    public int getCertification() {
        return certification;
    }

    public int getIdentity() {
        return identity;
    }

    public boolean getIs_video() {
        return is_video;
    }

    public int getLevel() {
        return level;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getPrice() {
        return price;
    }

    public int getRole() {
        return role;
    }

}
