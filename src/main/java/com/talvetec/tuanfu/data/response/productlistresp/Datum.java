/*
 * One row of a product list: Gson fills the annotated product fields, while setters let callers
 * overwrite dataType, banner, url, activeName and firstRecommend after parsing and toggle the
 * unannotated select flag.
 */
package com.talvetec.tuanfu.data.response.productlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    /**
     * Carries no annotation, unlike its neighbours; it is read and written through isSelect and
     * setSelect.
     */
    private boolean select;
    @SerializedName("cover")
    @Expose
    private String cover;
    /**
     * Integer code from data_type; setDataType overwrites it after parsing, and this class
     * attaches no meaning to particular values.
     */
    @SerializedName("data_type")
    @Expose
    private int dataType;
    @SerializedName("pid")
    @Expose
    private int pid;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("is_video")
    @Expose
    private int is_video;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Price is kept as the JSON string, while depositType, status and spread are integers.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("spread")
    @Expose
    private int spread;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("active_name")
    @Expose
    private String activeName;
    @SerializedName("first_recommend")
    @Expose
    private boolean firstRecommend;

    public int getDepositType() {
        return depositType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCover() {
        return cover;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getPid() {
        return pid;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Banner and url can be replaced after parsing; the other parsed fields of the row stay
     * unchanged.
     */
    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCity() {
        return city;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getSpread() {
        return spread;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setFirstRecommend(boolean firstRecommend) {
        this.firstRecommend = firstRecommend;
    }

}
