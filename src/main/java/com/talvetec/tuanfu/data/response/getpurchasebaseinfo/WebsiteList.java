/*
 * Maps one website entry from JSON: an id, the URL and its display name, a numeric URL type with
 * its text label, and an is_audit flag. Lombok's equals and hashCode use all six fields.
 * Implementing Serializable lets entries be written with Java object serialization.
 */
package com.talvetec.tuanfu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class WebsiteList implements Serializable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("website_url")
    private String website_url;
    @Expose
    @SerializedName("url_name")
    private String url_name;
    /**
     * The numeric type and url_type_name arrive as separate keys, and the code keeps no link
     * between them, so changing one through its setter leaves the other as it was.
     */
    @Expose
    @SerializedName("url_type")
    private int url_type;
    @Expose
    @SerializedName("url_type_name")
    private String url_type_name;
    @Expose
    @SerializedName("is_audit")
    private int is_audit;

    public void setId(int id) {
        this.id = id;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
    }

    public void setUrl_name(String url_name) {
        this.url_name = url_name;
    }

    public void setUrl_type(int url_type) {
        this.url_type = url_type;
    }

    public void setUrl_type_name(String url_type_name) {
        this.url_type_name = url_type_name;
    }

    public void setIs_audit(int is_audit) {
        this.is_audit = is_audit;
    }

    public int getId() {
        return this.id;
    }

    public String getWebsite_url() {
        return this.website_url;
    }

    public String getUrl_name() {
        return this.url_name;
    }

    public int getUrl_type() {
        return this.url_type;
    }

    public String getUrl_type_name() {
        return this.url_type_name;
    }

    public int getIs_audit() {
        return this.is_audit;
    }
}
