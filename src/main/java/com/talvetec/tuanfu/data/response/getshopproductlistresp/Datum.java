/*
 * One product row with a name, a cover, a status code and two preformatted price strings,
 * format_price and format_cut_price. The prices are kept as received, without parsing.
 */
package com.talvetec.tuanfu.data.response.getshopproductlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("format_cut_price")
    @Expose
    private String format_cut_price;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("format_price")
    @Expose
    private String format_price;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("status")
    @Expose
    private int status;

    /**
     * mSelect is read from the JSON key m_select, not kept locally. With no setter, ismSelect
     * reports only what the server sent, and false when the key is absent.
     */
    @SerializedName("m_select")
    @Expose
    private boolean mSelect;

    public String getFormat_cut_price() {
        return format_cut_price;
    }

    public String getCover() {
        return cover;
    }

    public String getFormat_price() {
        return format_price;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public boolean ismSelect() {
        return mSelect;
    }
}
