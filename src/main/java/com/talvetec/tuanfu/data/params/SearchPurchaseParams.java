/*
 * Holds a purchase search keyword with filters for hot, customised, category, labels and area,
 * along with inherited paging.
 */
package com.talvetec.tuanfu.data.params;

/**
 * Purchase search and its filters.
 */
public class SearchPurchaseParams extends BaseListParams {
    public String keyword;
    public int type;
    public int is_hot;
    public int is_customize;
    public int parentid;
    /**
     * The labels and area name start as empty strings, not null.
     */
    public String label_ids = "";
    public int area_id;
    public String area_name = "";

    public SearchPurchaseParams() {
    }

    /**
     * This form sets the type and the inherited page, leaving the keyword null.
     */
    public SearchPurchaseParams(int type, int page) {
        this.type = type;
        this.page = page;
    }
}
