/*
 * Holds a product search keyword with its filters for category, labels, area, use and price range,
 * together with paging inherited from its superclass.
 */
package com.talvetec.tuanfu.data.params;

/**
 * Product search and its filters.
 */
public class SearchParams extends BaseListParams {
    public String keyword;
    public int type;
    public int is_new;
    public int parentid;
    /**
     * The labels start as an empty string rather than null.
     */
    public String label_ids = "";
    public int area_id;
    public String area_name;
    public int uses_id;
    public int uses_top;
    /**
     * The price bounds default to 0.0 unless the caller sets them.
     */
    public double price_gte;
    public double price_lte;

    public SearchParams() {
    }

    /**
     * This form also sets the inherited page field.
     */
    public SearchParams(String keyword, int type, int page) {
        this.keyword = keyword;
        this.type = type;
        this.page = page;
    }
}
