package com.talvetec.tuanfu.constant;

/**
 * Where a store (or product) page was opened from: sent as the "scene" extra and passed on to
 * the server with the page's request. Each entry point has its own number.
 */
public class SceneConstants {
    public static final int STORE_PAGE = 1;
    public static final int SCENE_STORE = 2;
    public static final int CHAT = 3;
    public static final int HIGH_QUALITY_SHOP = 4;
    public static final int MY_STORE = 5;
    public static final int OFFER_DETAIL_STORE = 6;
    public static final int ORDER_BUY_LIST = 7;
    public static final int ORDER_DETAIL_SHOP = 8;
    public static final int ORDER_LIST_BUY = 9;
    public static final int SCENE_TEN = 10;
    public static final int PRODUCT_DETAIL = 11;
    public static final int RECOMMEND_SHOP = 12;
    public static final int SCENE_QR_CODE = 13;
    public static final int SCENE_SHOP = 14;
    public static final int SEARCH_STORE = 15;
    public static final int STORE = 16;
    public static final int STORE_PAGE_FROM_SHOPPING_CART = 17;
    public static final int STORE_SEARCH = 18;
    public static final int previewScene = 19;
    public static final int storePage = STORE_PAGE;
}
