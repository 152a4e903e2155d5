/*
 * Holds a shop search keyword with filters for VIP, certification, area, operation mode, level and
 * main industry, plus inherited paging.
 */
package com.talvetec.tuanfu.data.params;

/**
 * Shop search and its filters.
 */
public class SearchStoreParams extends BaseListParams {
    public String keyword;
    public int type;
    public int vip;
    public int certification;
    public int area_id;
    public String area_name;
    public int operation_mode;
    /**
     * Level starts at -1 rather than the 0 that the other int fields default to.
     */
    public int level = -1;
    public int main_industry;

    public SearchStoreParams() {
    }

    /**
     * This form overrides that level default and also sets the inherited requestId and page.
     */
    public SearchStoreParams(String requestId, int type, int level, int page) {
        this.requestId = requestId;
        this.type = type;
        this.level = level;
        this.page = page;
    }
}
