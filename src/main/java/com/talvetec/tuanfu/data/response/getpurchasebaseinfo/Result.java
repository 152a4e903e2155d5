/*
 * Holds the result of the purchase base-info response: role types, industry groups, work images,
 * website entries, a factory URL, a main-product string and photo titles, each tied to its JSON
 * key by @SerializedName. Gson fills the fields directly, so the setters serve code that builds or
 * edits a result by hand. Lombok generates toString, equals and hashCode over all seven fields,
 * and equality of the list fields depends on the element classes' own equals.
 */
package com.talvetec.tuanfu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class Result {
    @Expose
    @SerializedName("purchaser_role_type")
    private List<PurchaserRoleType> purchaser_role_type;
    /**
     * Each PurchaserIndustry carries its own main_industry list, so industries arrive nested two
     * levels deep.
     */
    @Expose
    @SerializedName("purchaser_industry")
    private List<PurchaserIndustry> purchaser_industry;
    /**
     * A single object, not a list, and it stays null when the key is absent.
     */
    @Expose
    @SerializedName("work_img")
    private WorkImg work_img;
    @Expose
    @SerializedName("website_list")
    private List<WebsiteList> website_list;
    @Expose
    @SerializedName("web_factory_url")
    private String web_factory_url;
    @Expose
    @SerializedName("main_product")
    private String main_product;
    @Expose
    @SerializedName("photo_title_array")
    private List<String> photo_title_array;

    /**
     * Setters store the given reference without copying, so later changes to the caller's list
     * show up here.
     */
    public void setPurchaser_role_type(List<PurchaserRoleType> purchaser_role_type) {
        this.purchaser_role_type = purchaser_role_type;
    }

    public void setPurchaser_industry(List<PurchaserIndustry> purchaser_industry) {
        this.purchaser_industry = purchaser_industry;
    }

    public void setWork_img(WorkImg work_img) {
        this.work_img = work_img;
    }

    public void setWebsite_list(List<WebsiteList> website_list) {
        this.website_list = website_list;
    }

    public void setWeb_factory_url(String web_factory_url) {
        this.web_factory_url = web_factory_url;
    }

    public void setMain_product(String main_product) {
        this.main_product = main_product;
    }

    public void setPhoto_title_array(List<String> photo_title_array) {
        this.photo_title_array = photo_title_array;
    }

    public List<PurchaserRoleType> getPurchaser_role_type() {
        return this.purchaser_role_type;
    }

    public List<PurchaserIndustry> getPurchaser_industry() {
        return this.purchaser_industry;
    }

    public WorkImg getWork_img() {
        return this.work_img;
    }

    public List<WebsiteList> getWebsite_list() {
        return this.website_list;
    }

    public String getWeb_factory_url() {
        return this.web_factory_url;
    }

    public String getMain_product() {
        return this.main_product;
    }

    public List<String> getPhoto_title_array() {
        return this.photo_title_array;
    }
}
