package com.talvetec.tuanfu.constant;

/**
 * The extra that tells a page which page opened it.
 */
public class PageSource {
    public static final String FROM_PAGE = "from_page";
    public static final String SEARCH_LEAD = "search_lead";
}
